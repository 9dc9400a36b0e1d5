/*
 * Shows the promoted apps from the static adItems list, one row each with the app's name and an
 * icon loaded by Glide. Tapping a row opens that app's store page, or the store web page when no
 * app handles market links. The list is copied when the screen is created, so items added
 * afterwards appear only the next time the screen starts.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.promo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ixvetec.lightphotoframes.lightingtextphotoframe.R;

import java.util.ArrayList;

/**
 * Lists the apps in adItems; a tap opens that app's store page. With extra is_exit true it also
 * offers to leave the app.
 */
public class AdListActivity extends AppCompatActivity {
    /**
     * Static and shared: whatever it holds at onCreate is what this screen shows. The dashboard
     * tests fill and clear it directly.
     */
    public static ArrayList<AdItem> adItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_list);
        final ArrayAdapter<AdItem> adapter = new ArrayAdapter<AdItem>(this, R.layout.row_ad_item, new ArrayList<>(adItems)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when the list passes one, so only new rows are inflated.
                View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.row_ad_item, parent, false);
                AdItem item = getItem(position);
                ((TextView) row.findViewById(R.id.ad_name)).setText(item.appName);
                Glide.with(AdListActivity.this).load(item.iconUrl).placeholder(R.drawable.ic_ad_placeholder)
                        .into((ImageView) row.findViewById(R.id.ad_icon));
                return row;
            }
        };
        ListView list = findViewById(R.id.ad_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            String packageName = adapter.getItem(position).packageName;
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        });
        // Without the extra, or with it false, the exit button keeps its layout visibility; when
        // true, it finishes this activity and those beneath it in the task.
        if (getIntent().getBooleanExtra("is_exit", false)) {
            View exit = findViewById(R.id.btn_exit);
            exit.setVisibility(View.VISIBLE);
            exit.setOnClickListener(view -> finishAffinity());
        }
    }
}
