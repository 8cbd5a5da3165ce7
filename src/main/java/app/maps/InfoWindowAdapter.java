/*
 * Fills marker info windows from one view inflated in the constructor and reused for every marker.
 * getInfoWindow returns null, so the map keeps its default frame and asks getInfoContents for the
 * contents. That method splits the marker title and writes the first four pieces into four text
 * views, the fourth with TextHelper text in front.
 */
package app.maps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.itsystems.projectsicoamovil.R;

import app.location.TextHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class InfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private final View infoView;

    public InfoWindowAdapter(Context context) {
        infoView = LayoutInflater.from(context).inflate(R.layout.hue_info_window, null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // With a null title nothing is written, so the view still shows the previous marker's
        // text.
        if (marker.getTitle() != null) {
            final String[] datos = marker.getTitle().split("");
            ((TextView) infoView.findViewById(R.id.huerto)).setText(datos[0]);
            ((TextView) infoView.findViewById(R.id.sader)).setText(datos[1]);
            ((TextView) infoView.findViewById(R.id.municipio)).setText(datos[2]);
            int offset = TextHelper.randomOffset();
            ((TextView) infoView.findViewById(R.id.documentar)).setText(TextHelper.decodeString(offset * 5 % offset != 0 ? TextHelper.decodeString("", 107) : "", 1617) + datos[3]);
        }
        return infoView;
    }
}
