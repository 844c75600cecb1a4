/*
 * Runs a scripted chat screen. Tapping a question button posts its text as an outgoing bubble,
 * swaps the button's text to a random question, and 800 ms later posts a canned reply chosen by an
 * exact string match. Both kinds of bubble are table rows inflated from layouts and appended to
 * one shared container, after which the scroll view is moved to the bottom. A banner ad and an
 * interstitial are requested at creation; three of the replies try to show the interstitial, and
 * one reply opens the rating prompt screen instead.
 */
package com.telrotra.marcnand;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.welvirix.hotelchalgame.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DateFormat;
import java.util.Date;
import java.util.Random;

public class HomeActivity extends AppCompatActivity{

    /**
     * Looked up on each send and reused by receiveMessage, so a reply can only be added after
     * sendMessage has run at least once.
     */
    public LinearLayout msgContainer;
    public ScrollView scrollV;
    boolean sign = true;


    /**
     * Loaded in onCreate, and loaded again only when a reply finds it not ready.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        //ADs Program

            //Banner Ad
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

            //Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));

        // Requested up front so the ad has time to finish loading before a reply tries to show it.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Wired as a click handler, so the clicked view must be a Button, since its text becomes the
     * message.
     */
    public void msgBtnClick(View view) {
        //Send users message and randomize "text" on the Button

        Button theBtnClicked = (Button)view ;
        String btnText = theBtnClicked.getText().toString();
        sendMessage(btnText);

        String newEntry[] = {
                "Do you have friends ?",
                "I like this application",
                "Tell me a joke",
                "What kind of food you like ?",
                "Can you be my friend ?",
                "Hi!",
                "What do you like to do for fun ?",
                "How are you ?",
                "What is your name?",
                "How old are you ?"};

        Random rng = new Random();

        // nextInt returns 0 to length-1, which is 0..9 for these ten entries, so any index is
        // valid; the new text may equal the one just sent.
        int index = rng.nextInt(newEntry.length);
        theBtnClicked.setText(newEntry[index]);
    }

    public void sendMessage(String msgToSend) {
        //getting the message time in the short time format
        String currentTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());

        msgContainer = findViewById(R.id.msgContainer);

        // With attachToRoot false, the parent only supplies layout params and inflate returns the
        // row itself, so the cast holds and the row is added explicitly below.
        TableRow sender_msg_row = (TableRow)getLayoutInflater().inflate(R.layout.sender_msg_row, msgContainer, false);

        TextView sender_msg = (TextView)getLayoutInflater().inflate(R.layout.sender_msg_txt, sender_msg_row, false);

        TextView sender_msg_time = (TextView)getLayoutInflater().inflate(R.layout.sender_msg_time, sender_msg_row , false);

        sender_msg.setText(msgToSend);
        sender_msg_time.setText(currentTime);

        // The text goes at position 0 and the time at 1, so the time follows the message within
        // the row.
        sender_msg_row.addView(sender_msg, 0);
        sender_msg_row.addView(sender_msg_time , 1);


        msgContainer.addView(sender_msg_row);

        //scroll down to get the last message
        scrollDown();

        // Handler() binds to the calling thread's looper, here the UI thread, so the reply is
        // built there after 800 ms; msgToSend is captured and must stay effectively final.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                replyGenerator(msgToSend);
            }
        }, 800);

    }


    public void sendMe(View view){

    }

    //scrolling down to the last messages
    public void scrollDown(){

        scrollV = findViewById(R.id.scrollV);
        // The 100 ms delay lets the newly added row be laid out first; scrolling at once could
        // stop short of it.
        scrollV.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollV.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100);
    }

    /**
     * Only exact matches get a reply, so any other text, including a different case or spacing,
     * falls through and nothing is posted.
     */
    public void replyGenerator(String theMsg){
        String replyMsg = null;
        int tag = 0;

        if (theMsg.equals("What do you like to do for fun ?")) {
            replyMsg = "I like to play with my friends ";
            receiveMessage(replyMsg , tag);
        } else if (theMsg.equals("I like this application")) {
            replyMsg = "Ohh really thank you , Can you please give 5 stars <3 .";
            receiveMessage(replyMsg , tag);
            // The reply bubble is added first, then the rating prompt opens over the chat.
            startActivity(new Intent(HomeActivity.this, DialogBox.class));
        } else if (theMsg.equals("How are you ?")) {
            replyMsg = "I am fine , thank you <3";
            receiveMessage(replyMsg , tag);
            // If no ad is ready, nothing is shown now; a fresh load is requested so that a later
            // matching reply can show it.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } else if (theMsg.equals("What is your name?")) {
            replyMsg = "My name is Mavis :D ";
            receiveMessage(replyMsg , tag);
        } else if (theMsg.equals("What kind of food you like ?")) {
            replyMsg = "I love Pizza hummm .";
            receiveMessage(replyMsg , tag);
        } else if (theMsg.equals("Hi!")) {
            replyMsg = "Hello, I am really very happy to talk with you, It is a great day to meet you :)";
            receiveMessage(replyMsg , tag);
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } else if (theMsg.equals("Can you be my friend ?")) {
            replyMsg = "Why not , you are my best friend , i hope you are enjoying watching my shows on youtube .";
            receiveMessage(replyMsg , tag);
        } else if (theMsg.equals("Tell me a joke")) {
            replyMsg = "A snake kid asks his mom, \"Mom, are we poisonous?\" His mother says, \"Why do you want to know?\" The snake kid says, \"because I just bit my tongue.\" Tell  your friends about it hehehehe";
            receiveMessage(replyMsg , tag);
        } else if (theMsg.equals("Do you have friends ?")) {
            replyMsg = "Guess what , i just got a friend , it's you :P";
            receiveMessage(replyMsg , tag);
        } else if (theMsg.equals("How old are you ?")) {
            replyMsg = "I am 14 years old Hahaha";
            receiveMessage(replyMsg , tag);
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        } else if (theMsg.equals("Should I give 5 starts for this application ?")) {

            replyMsg = "Yes please it will be a great pleasure <3 ... you can try one of my other applications";
            tag = 1;
            receiveMessage(replyMsg,  tag);
        }
    }


    /**
     * Mirrors sendMessage with the receiver layouts, but it reads msgContainer from the field set
     * there and schedules no further reply.
     */
    public void receiveMessage(String replyMessage , int tag){
        String currentTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());

        TableRow receiver_msg_row = (TableRow)getLayoutInflater().inflate(R.layout.receiver_msg_row, msgContainer, false);

        TextView receiver_msg = (TextView)getLayoutInflater().inflate(R.layout.receiver_msg_txt, receiver_msg_row, false);
        TextView receiver_msg_time = (TextView)getLayoutInflater().inflate(R.layout.receiver_msg_time, receiver_msg_row , false);

        receiver_msg.setText(replyMessage);
        receiver_msg_time.setText(currentTime);

        receiver_msg_row.addView(receiver_msg, 0);
        receiver_msg_row.addView(receiver_msg_time , 1);

        msgContainer.addView(receiver_msg_row);

        //scroll down to get the last message
        scrollDown();
    }
}
