/*
 * Shows a yes/no prompt screen: yes opens a developer store page in an external viewer, and both
 * buttons close the screen.
 */
package com.telrotra.marcnand;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.welvirix.hotelchalgame.R;

public class DialogBox extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_box);
    }

    public void yesBtnClick(View view){

        String store_link = "https://play.google.com/store/apps/developer?id=Example+Developer";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(store_link)));
        // Finishing after the launch keeps this prompt from reappearing when the user comes back
        // from the store page.
        finish();
    }

    public void noBtnClick(View view){
        finish();
    }
}
