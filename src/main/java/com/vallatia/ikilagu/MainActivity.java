/*
 * Shows the songs string array as a list. A tap puts the song in DetailActivity.sData and also
 * sends its track number as the "id" extra before starting DetailActivity. onCreate stores each
 * new instance in fa and calls GDPR.askOnce, so on first launch the consent dialog appears over
 * the list.
 */
package com.vallatia.ikilagu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.vallatia.ikilagu.Utils.GDPR;

/**
 * The launcher: lists the 20 songs. A tap plays the song in DetailActivity, and the back key opens
 * ExitActivity, whose exit button finishes this screen through fa.
 */
public class MainActivity extends AppCompatActivity {
    public static MainActivity fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fa = this;
        GDPR.askOnce(this);

        final String[] judul = getResources().getStringArray(R.array.songs);
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, judul));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is track 1.
                DetailActivity.sData = new DataModel(judul[position], position + 1);
                // The extra still carries the track number when the screen is rebuilt after sData
                // was lost with the process.
                startActivity(new Intent(MainActivity.this, DetailActivity.class).putExtra("id", position + 1));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // There is no call to super, so the back key never finishes this screen here; it stays
        // under ExitActivity.
        startActivity(new Intent(this, ExitActivity.class));
    }
}
