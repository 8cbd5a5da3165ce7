package com.example.itsystems.projectsicoamovil;

import app.location.TextHelper;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import compat.CompatActivity;

import errors.MenuException;

import imaging.ImageRequest;

import app.ui.TouchZoomHandler;

public class FullImageActivity extends CompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);

        getCompatActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        String path =  extras.getString(TextHelper.decodeString("",52));

        ImageView imageView = findViewById( R.id.imgEvidenciaFull );
        ImageRequest requestBuilder = com.bumptech.glide.c_2.u(this).t(path);

        requestBuilder.placeholder(R.drawable.logoapeam).z0(imageView);// Esta imagen se muestra en la carga inicial
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
            switch (item.getItemId())
            {
                case android.R.id.home:
                    navigateUp();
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
