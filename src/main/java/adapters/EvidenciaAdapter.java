/*
 * Shows one row per EvidenciaItem of the shared list, and an item counts as captured exactly when
 * its image name is not null. Binding fills the title and the taken or pending label, enables
 * delete only for captured items, and shows the stored photo through Glide or else the logo. Every
 * tap goes to the Listener with the row's adapter position at click time, so the host makes all
 * changes to the list. Because the list is read again on each bind and click, a change shows only
 * after the host notifies the adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.itsystems.projectsicoamovil.Models.EvidenciaItem;
import com.example.itsystems.projectsicoamovil.Models.Huerta;
import com.example.itsystems.projectsicoamovil.R;

import java.util.List;

/**
 * The evidence types of a receipt, each row with its title, whether its photo is taken, the photo
 * and the buttons to take or delete it.
 */
public class EvidenciaAdapter extends RecyclerView.Adapter<EvidenciaAdapter.Row> {

    /**
     * Callbacks to the host; each gets the position the row holds when it is tapped, and
     * onImageClick also gets the ImageView that was tapped.
     */
    public interface Listener {
        void onCaptureClick(int position);

        void onDeleteClick(int position);

        void onImageClick(View sharedImageView, int position);
    }

    private final Huerta huerta;
    private final List<EvidenciaItem> items;
    private final Listener listener;
    private final Context context;

    public EvidenciaAdapter(Huerta huerta, List<EvidenciaItem> items, Listener listener, Context context) {
        this.huerta = huerta;
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(R.layout.item_evidencia, parent, false));
    }

    @Override
    public void onBindViewHolder(final Row row, int position) {
        EvidenciaItem item = items.get(position);
        // A null image name is the only sign of a pending item; the photo's click handler below
        // makes the same test.
        boolean taken = item.getImagenName() != null;
        row.title.setText(item.getTitulo());
        row.state.setText(taken ? R.string.evidencia_tomada : R.string.evidencia_pendiente);
        row.delete.setEnabled(taken);
        if (taken) {
            // Glide shows the logo until the file at getImagenPath(context) has loaded.
            Glide.with(context).load(item.getImagenPath(context)).placeholder(R.drawable.logoapeam).into(row.photo);
        } else {
            // The logo is set explicitly so that a recycled row does not keep the photo of the
            // item it showed before.
            row.photo.setImageResource(R.drawable.logoapeam);
        }
        row.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at click time because the row may have been rebound
                // or moved since this bind; a tap on a pending photo does nothing.
                if (items.get(row.getAdapterPosition()).getImagenName() != null) {
                    listener.onImageClick(v, row.getAdapterPosition());
                }
            }
        });
        row.capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, not captured at bind time, so
                // it follows later inserts and removals.
                listener.onCaptureClick(row.getAdapterPosition());
            }
        });
        row.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(row.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's views, found once when the row is inflated from item_evidencia.
     */
    static class Row extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView state;
        final ImageView photo;
        final Button capture;
        final Button delete;

        Row(View view) {
            super(view);
            title = view.findViewById(R.id.txtTitulo);
            state = view.findViewById(R.id.txtEstado);
            photo = view.findViewById(R.id.imgEvidencia);
            capture = view.findViewById(R.id.btnCapturar);
            delete = view.findViewById(R.id.btnEliminar);
        }
    }
}
