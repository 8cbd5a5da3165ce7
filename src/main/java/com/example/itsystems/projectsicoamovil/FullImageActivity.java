/*
 * Shows one image full screen and lets the user zoom it by touch. The image path comes from the
 * launching intent's extras, Glide loads it into the view, and every touch event goes to
 * TouchZoomHandler. The Up button navigates back.
 */
package com.example.itsystems.projectsicoamovil;

import app.location.TextHelper;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import errors.MenuException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.ui.TouchZoomHandler;

public class FullImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        // The extras bundle is used without a null check, so this activity must be started with
        // extras that hold the path.
        String path =  extras.getString(TextHelper.decodeString("",52));

        ImageView imageView = findViewById( R.id.imgEvidenciaFull );
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(path);

        requestBuilder.placeholder(R.drawable.logoapeam).into(imageView);// Esta imagen se muestra en la carga inicial
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // bringToFront raises the image above its sibling views so the zoomed image is not
                // drawn behind them. Returning true consumes each event so the handler receives
                // the whole gesture.
                ImageView img = (ImageView) v;
                img.bringToFront();
                TouchZoomHandler.onTouch(img, event);
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try
        {
            // Up navigates back; other items go to the superclass. A MenuException makes the
            // method return false.
            switch (item.getItemId())
            {
                case android.R.id.home:
                    onSupportNavigateUp();
                    return true;
            }
            return super.onOptionsItemSelected(item);
        }
        catch (MenuException l)
        {
            return false;
        }
    }
}
