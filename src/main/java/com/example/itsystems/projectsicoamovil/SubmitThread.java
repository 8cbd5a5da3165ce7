/*
 * Background thread that turns the scanned entries in CorregirReco.lecturas into one saved record
 * and opens clas_captura for it. A parameter decides whether the inspection id comes from the
 * activity or from entry 14. It derives two differences, rebuilds the seal code with the
 * isLetraBico value, looks up cut, packing and bico names, and calls saveRegistro. The new record
 * id, a slice of entry 1, the app version and the serial number go along as intent extras.
 */
package com.example.itsystems.projectsicoamovil;

import android.content.Intent;

import session.SessionHolder;
import strings.StringDecoder;

class SubmitThread extends Thread {

    SubmitThread(com.example.itsystems.projectsicoamovil.ScanWatcher sW) {
        scanWatcher = sW;
    }

        @Override
        public void run() {
            String anterior = "";
            Integer idreco = 0;

            try {
                // Any failure reading entry 27 leaves anterior empty.
                anterior = scanWatcher.corregirReco.lecturas.get(27);
            } catch (Exception ignored) {}

            try {
                // A failure in either branch, such as a non-numeric entry 14, leaves idreco at 0,
                // which is then passed to getCorte and saveRegistro.
                if (scanWatcher.corregirReco.repositorio.getParametros().isPermiteCambiarNombreTecnico()) {
                    idreco = scanWatcher.corregirReco.idInspeccion.intValue();
                } else {
                    idreco = Integer.parseInt(scanWatcher.corregirReco.lecturas.get(14));
                }
            } catch (Exception ignored) {}

            // anonimo is entry 8 minus entry 10 as integers and faltante is entry 9 minus entry 11
            // as doubles; entries of 50 and 45 give anonimo 5. A bad number here throws out of
            // run.
            Integer anonimo = Integer.parseInt(scanWatcher.corregirReco.lecturas.get(8)) - Integer.parseInt(scanWatcher.corregirReco.lecturas.get(10));
            Double faltante = Double.parseDouble(scanWatcher.corregirReco.lecturas.get(9)) - Double.parseDouble(scanWatcher.corregirReco.lecturas.get(11));
            StringBuilder builder = new StringBuilder();
            // Unlike InputWatcher's lookup code, substring(2) keeps every character after the
            // second, so 12345678 with value X gives 12X345678.
            builder.append(scanWatcher.corregirReco.codigoActual.substring(0,2))
                    .append("")
                    .append(scanWatcher.corregirReco.repositorio.getParametros().isLetraBico())
                    .append(scanWatcher.corregirReco.codigoActual.substring(2));
            String codigo = builder.toString();
            // Characters 5 and 6 of entry 1, the same slice ConfirmClickListener takes from a
            // stored date.
            String nombreCorte = scanWatcher.corregirReco.lecturas.get(1).subSequence(5, 7).toString();
            String nombreCorteRegistro = scanWatcher.corregirReco.repositorio.getNombreCosechadora(Integer.parseInt(scanWatcher.corregirReco.lecturas.get(2)));
            String nombreEmpaque = scanWatcher.corregirReco.repositorio.getNombreEmpaque(Integer.parseInt(scanWatcher.corregirReco.lecturas.get(4)));
            String nombreBico = scanWatcher.corregirReco.repositorio.getCorte(idreco).getDescripcion();

            // Arguments are positional, so each lecturas index must line up with saveRegistro's
            // parameter order; the user name comes from the shared SessionHolder session.
            scanWatcher.corregirReco.repositorio.saveRegistro(codigo,scanWatcher.corregirReco.lecturas.get(1), Integer.parseInt(scanWatcher.corregirReco.lecturas.get(2)), Integer.parseInt(scanWatcher.corregirReco.lecturas.get(20)), Integer.parseInt(scanWatcher.corregirReco.lecturas.get(4)), null, scanWatcher.corregirReco.lecturas.get(5), scanWatcher.corregirReco.lecturas.get(6), scanWatcher.corregirReco.estado, scanWatcher.corregirReco.lecturas.get(19),scanWatcher.corregirReco.lecturas.get(18), scanWatcher.corregirReco.lecturas.get(17),scanWatcher.corregirReco.lecturas.get(16),Integer.parseInt(scanWatcher.corregirReco.lecturas.get(22)),Integer.parseInt(scanWatcher.corregirReco.lecturas.get(15)),Integer.parseInt(scanWatcher.corregirReco.lecturas.get(13)),idreco, anonimo,faltante,Integer.parseInt(scanWatcher.corregirReco.lecturas.get(10)),Double.parseDouble(scanWatcher.corregirReco.lecturas.get(11)),Double.parseDouble(scanWatcher.corregirReco.lecturas.get(12)),Integer.parseInt(scanWatcher.corregirReco.lecturas.get(21)),SessionHolder.session.userName(),Integer.parseInt(scanWatcher.corregirReco.lecturas.get(23)),anterior, "",scanWatcher.corregirReco.lecturas.get(0), scanWatcher.corregirReco.codigoActual, nombreCorteRegistro ,nombreEmpaque, nombreBico,"","",0);
            // Read right after the save and before the helper is closed.
            int idregistro = scanWatcher.corregirReco.repositorio.getIdRegistro();
            scanWatcher.corregirReco.repositorio.close();
            Intent intent = new Intent(scanWatcher.corregirReco, clas_captura.class);
            int offsetRegistro = StringDecoder.offset();
            intent.putExtra(StringDecoder.decode(-11, offsetRegistro * 4 % offsetRegistro != 0 ? StringDecoder.decode(89, "") : ""), idregistro);
            int offsetCorte = StringDecoder.offset();
            intent.putExtra(StringDecoder.decode(-22, offsetCorte * 4 % offsetCorte != 0 ? StringDecoder.decode(35, "") : ""), nombreCorte);
            int offsetVersion = StringDecoder.offset();
            intent.putExtra(StringDecoder.decode(5, offsetVersion * 5 % offsetVersion != 0 ? StringDecoder.decode(83, "") : ""),scanWatcher.corregirReco.versionAppCortes);
            int offsetSerie = StringDecoder.offset();
            intent.putExtra(StringDecoder.decode(-52, offsetSerie * 3 % offsetSerie == 0 ? "" : StringDecoder.decode(58, "")), scanWatcher.corregirReco.serialNumber);

            // CorregirReco is not finished here, unlike in ConfirmClickListener.
            scanWatcher.corregirReco.startActivity(intent);
        }

        /**
         * Set once in the constructor; every read goes through its corregirReco.
         */
        final com.example.itsystems.projectsicoamovil.ScanWatcher scanWatcher;

}
