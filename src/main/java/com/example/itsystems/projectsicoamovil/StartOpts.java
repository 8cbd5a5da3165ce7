/*
 * Start menu. onCreate copies four values from the launching intent into fields, and three of the
 * four buttons start their screens from there. AbrirBico forwards the id and the text value with
 * two zeros to class_bico. AbrirCorregir sends all four values under plain keys to CorregirReco,
 * and the other two buttons start their screens with no extras.
 */
package com.example.itsystems.projectsicoamovil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.location.TextHelper;
import strings.StringDecoder;

/**
 * The start options: one button per screen that the inspector can begin with.
 */
public class StartOpts extends Activity {

    /**
     * The three ids are read with getInt, so after onCreate they hold 0 rather than null when a
     * key is absent.
     */
    Integer inspectorId;
    Integer sectionId;
    Integer jlsvFisicaId;
    /**
     * Read with getString, so it is null when the launching intent did not carry it.
     */
    String syncToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_opts);
        // read under the keys that claas_bienvenido writes
        Bundle extras = getIntent().getExtras();
        int key = StringDecoder.seed();
        inspectorId = extras.getInt(StringDecoder.decode(-15, key * 4 % key != 0 ? StringDecoder.decode(30, "") : ""));
        key = StringDecoder.seed();
        sectionId = extras.getInt(StringDecoder.decode(120, key * 5 % key == 0 ? "" : StringDecoder.decode(102, "")));
        key = StringDecoder.seed();
        jlsvFisicaId = extras.getInt(StringDecoder.decode(92, key * 5 % key == 0 ? "" : TextHelper.decodeString("", 10)));
        key = StringDecoder.seed();
        syncToken = extras.getString(StringDecoder.decode(975, key * 3 % key == 0 ? "" : StringDecoder.decode(56, "")));
    }

    /**
     * Each tap builds a fresh intent from the fields set in onCreate. The two zeros go out before
     * the id and the text value.
     */
    public void AbrirBico(View view) {
        Intent intent = new Intent(this, class_bico.class);
        // written under the keys that class_bico reads
        int key = TextHelper.randomOffset();
        String cardKey = key * 4 % key != 0 ? StringDecoder.xorString(86, "") : "";
        intent.putExtra(TextHelper.decodeString(cardKey, 1505), 0);
        key = TextHelper.randomOffset();
        String bicoKey = key * 3 % key == 0 ? "" : StringDecoder.xorString(1, "");
        intent.putExtra(TextHelper.decodeString(bicoKey, 195), 0);
        key = TextHelper.randomOffset();
        String userKey = key * 2 % key != 0 ? TextHelper.decodeString("", 104) : "";
        intent.putExtra(TextHelper.decodeString(userKey, -12), inspectorId);
        key = TextHelper.randomOffset();
        String textKey = key * 5 % key != 0 ? StringDecoder.xorString(27, "") : "";
        intent.putExtra(TextHelper.decodeString(textKey, 159), syncToken);
        startActivity(intent);
    }

    /**
     * This screen and VerificarOrtofoto take nothing from this one.
     */
    public void AbrirDescargas(View view) {
        startActivity(new Intent(this, DownloadsActivity.class));
    }

    public void AbrirVerificar(View view) {
        startActivity(new Intent(this, VerificarOrtofoto.class));
    }

    public void AbrirCorregir(View view) {
        Intent intent = new Intent(this, CorregirReco.class);
        // These four use literal keys, so CorregirReco has to read exactly these strings.
        intent.putExtra("glb_idinsp", inspectorId);
        intent.putExtra("glb_idmuni", sectionId);
        // the version and serial that WelcomeSyncThread logs in with
        intent.putExtra("VersionAppCortes", jlsvFisicaId);
        // The text value read in onCreate travels on under the serial-number key.
        intent.putExtra("SerialNumber", syncToken);
        startActivity(intent);
    }
}
