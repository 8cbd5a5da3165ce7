/*
 * Lists the evidence items of one Huerta in a RecyclerView and updates a row after a camera
 * capture. onCreate reads the Huerta from the launching intent, loads its receipt and evidence
 * list through DatabaseHelper, and attaches an EvidenciaAdapter. The adapter's ItemActionListener
 * starts the camera, full-image and delete flows. Camera results come back to onActivityResult,
 * which swaps in the new image for the reported row. The items list and adapter are
 * package-visible, and ItemActionListener and DeleteImageListener read and change them directly.
 */
package com.example.itsystems.projectsicoamovil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.example.itsystems.projectsicoamovil.Models.EvidenciaItem;
import com.example.itsystems.projectsicoamovil.Models.Huerta;
import com.example.itsystems.projectsicoamovil.Models.Parametros;
import com.example.itsystems.projectsicoamovil.Models.ReciboAux;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

import errors.ActionException;

import androidx.core.content.ContextCompat;

import adapters.EvidenciaAdapter;

import app.util.MediaStorage;

public class EvidenciaListActivity extends AppCompatActivity {

    /**
     * Indexes here match adapter positions, which the listeners and onActivityResult use to find
     * items.
     */
    List<EvidenciaItem> items = new ArrayList<>();
    EvidenciaAdapter adapter;
    protected RecyclerView recyclerView;
    /**
     * Must equal the request code ItemActionListener passes to startActivityForResult (1), or
     * camera results are ignored.
     */
    private final int CAMERA_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evidencia_list);
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.Primary));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayout lvEmptyView = findViewById(R.id.evidencia_empty_view);

        Intent intent = getIntent();
        String recibo_name = StringDecoder.decodeString(133, "");
        // The Huerta is read as a Serializable extra and used below without a null check, so the
        // launching intent must supply it.
        Huerta huerta = (Huerta) intent.getSerializableExtra(recibo_name);
        DatabaseHelper database = new DatabaseHelper(getApplicationContext());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ReciboAux recibo = database.getReciboAux(huerta.getId());
        // An empty tipo_bico gives a subtitle made of a decoded prefix plus the parameters' ticket
        // value, and its own title. Any other value sets only a different title.
        if (recibo.getTipo_bico().equals("")) {
            String subtitle = StringDecoder.decodeString(637, "");
            Parametros parametros = database.getParametros();
            getSupportActionBar().setSubtitle(subtitle + parametros.isNombreTicket());
            getSupportActionBar().setTitle(StringDecoder.decodeString(675, ""));
        }
        else {
            getSupportActionBar().setTitle(StringDecoder.decodeString(6, ""));
        }
        // On a fresh RecyclerView the layout manager is null, so index stays 0. Otherwise the
        // first visible position is kept and scrolled back to after the new manager is set.
        int index = 0;
        if (recyclerView.getLayoutManager() != null) {
            index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.scrollToPosition(index);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        items = database.getEvidencias(this, huerta.getId());
        // A null result shows the empty view and leaves adapter unset. An empty but non-null list
        // still builds the adapter.
        if(items == null) {
            recyclerView.setVisibility(View.GONE);
            lvEmptyView.setVisibility(View.VISIBLE);
        } else {
            adapter = new EvidenciaAdapter(huerta, items, new ItemActionListener(this,huerta,database), this);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            lvEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 that carries extras is handled.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK && data.getExtras() != null) {
            int pos = data.getIntExtra(StringDecoder.decodeString(-6, ""), -1);
            String name = data.getStringExtra(StringDecoder.decodeString(8,""));
            int id = data.getIntExtra(StringDecoder.decodeString(-4,""), 0);

            // An id of 0 or less, which includes the default when the extra is missing, means
            // nothing is applied to the row.
            if(id > 0) {
                String prevName = items.get(pos).getImagenName();
                // The old file is deleted only if its name is non-blank and lacks a decoded
                // marker. If that deletion fails, the method returns and the row keeps its old
                // image.
                if(prevName != null && !prevName.trim().isEmpty() && !prevName.contains(StringDecoder.decodeString(51, ""))) {
                    if(!MediaStorage.deleteFile(items.get(pos).getImagenPath(this)))
                        return;
                }
                updateItem(pos, id, name);
            }
        }
    }

    /**
     * Writes the new name and id into the in-memory item and redraws only that row. No database
     * call is made here.
     */
    private void updateItem(int pos, int id, String name) {
        items.get(pos).setImagenName(name);
        items.get(pos).setIdImagen(id);
        adapter.notifyItemChanged(pos);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try
        {
            // Only the Up button is handled here; other items go to the superclass. An
            // ActionException from either path makes the method return false.
            switch (item.getItemId())
            {
                case android.R.id.home:
                    onSupportNavigateUp();
                    return true;
            }
            return super.onOptionsItemSelected(item);
        }
        catch (ActionException k)
        {
            return false;
        }
    }
}
