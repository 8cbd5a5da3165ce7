/*
 * Calls DatabaseHelper directly on the Robolectric application with no screen involved. The tests
 * cover the stored user and configuration, receipts found by id and bico code, counts over
 * movements, locations and records, catalogue tables cleared and refilled, permits linked to
 * orchards, and photo rows. open() makes a helper before each test and close() closes it after;
 * TestData builds the receipts, orchards, users and config rows.
 */
package com.example.itsystems.projectsicoamovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.itsystems.projectsicoamovil.Models.BicoRecord;
import com.example.itsystems.projectsicoamovil.Models.CatalogItem;
import com.example.itsystems.projectsicoamovil.Models.Cosechadora;
import com.example.itsystems.projectsicoamovil.Models.DentroPolig;
import com.example.itsystems.projectsicoamovil.Models.DentroPoligHuertos;
import com.example.itsystems.projectsicoamovil.Models.DocumentaDentroPoligResult;
import com.example.itsystems.projectsicoamovil.Models.Empaques;
import com.example.itsystems.projectsicoamovil.Models.EvidenciaItem;
import com.example.itsystems.projectsicoamovil.Models.Huertas;
import com.example.itsystems.projectsicoamovil.Models.Inspectores;
import com.example.itsystems.projectsicoamovil.Models.Municipios;
import com.example.itsystems.projectsicoamovil.Models.ReciboAux;
import com.example.itsystems.projectsicoamovil.Models.StockEntry;
import com.example.itsystems.projectsicoamovil.Models.TipoFruta;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import records.RecordStatus;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private DatabaseHelper db;

    @Before
    public void open() {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void storedUserAndExpirationReadBack() {
        // An empty database answers user id 0 and an empty expiration rather than null.
        assertEquals(Integer.valueOf(0), db.getStoredUserId());
        assertEquals("", db.getExpiration());
        TestData.storeUser(db, 17, "2030-01-31");
        TestData.config(db, "municipio", "8");
        assertEquals(Integer.valueOf(17), db.getStoredUserId());
        assertEquals("2030-01-31", db.getExpiration());
        // The municipio key gives document id 8, while the key with no stored row gives 0.
        DatabaseHelper.DbState state = db.getState("municipio", "missing");
        assertEquals(8, state.getDocumentId());
        assertEquals(0, state.getStateId());
    }

    @Test
    public void receiptsFoundByIdAndByBicoCode() {
        // storeReceipt returns the new receipt's id; its orchard 5 and its 10 boxes come from
        // TestData.
        int id = TestData.storeReceipt(db, "12A34567");
        ReciboAux recibo = db.getReciboAux(id);
        assertEquals(5, recibo.getIdhuerta());
        assertEquals(Integer.valueOf(10), recibo.getCajas1());
        assertEquals(id, db.getIdCorte("12A34567"));
        assertEquals(RecordStatus.OPEN.getValue(), db.getSubLetraBico("12A34567"));
        // An unknown bico code gives an empty name and id 0, while an id with no row gives null.
        assertEquals("", db.getNombreBico("99Z99999"));
        assertEquals(0, db.getIdCorte("99Z99999"));
        assertNull(db.getReciboAux(id + 1));

        // The update writes plates ABC123 and cosechadora 3, and the following call writes the
        // first weight, 20.5.
        db.actualizarCaptura("ABC123", 2, 3, 4, id, "JUAN", "K1");
        db.updateCajas(12, 20.5, 0, 0.0, 0.246, id);
        recibo = db.getReciboAux(id);
        assertEquals("ABC123", recibo.getPlacas());
        assertEquals(3, recibo.getId_cosechadora());
        assertEquals(Double.valueOf(20.5), recibo.getPeso1());

        // Closing moves the receipt's status from OPEN to CLOSED.
        db.closeRecord("", id);
        assertEquals(RecordStatus.CLOSED.getValue(), db.getStatus(id));
    }

    @Test
    public void countsNumberTheRecords() {
        assertEquals(0, db.countRecords());
        db.insertMovement("1234567", "12345678901234", 5, 1, 0, "C1", "desc", 1, 7, "INFO", "", 0, "", "", "", "", "", "", "", 0);
        db.insertMovement("1234567", "99999999999999", 5, 1, 0, "C1", "desc", 1, 7, "INFO", "", 0, "", "", "", "", "", "", "", 0);
        // Ids start at 1, so the second movement has id 2.
        assertEquals(2, db.getLastInsertId());
        // Both movements share number 1234567 but carry different cards, so the count by number is
        // 2 and the count by user is 1.
        assertEquals(2, db.countByNumber("1234567"));
        assertEquals(1, db.countByUser("99999999999999"));
        assertEquals(2, db.countByOption("INFO"));
        db.insertLocation(1, "19.4 -99.1", "desc", "", 0, 2, "INFO", "K");
        // The location row is counted by its last argument, K.
        assertEquals(1, db.countCodes("K"));
        db.insertRecord("N", 2, 1, 1, 3, "10:00", "2026-12-12");
        // countRecords counts the insertRecord rows only, not the movements inserted above.
        assertEquals(1, db.countRecords());
        assertEquals(1, db.countNames("N"));
    }

    @Test
    public void catalogueListsAreClearedAndRefilled() {
        // With no inspectors the list is null, not empty.
        assertNull(db.getInspectoresJlsv());
        db.insertInspector(1, 10, "JLSV Uno");
        db.insertInspector(1, 11, "JLSV Dos");
        assertEquals(2, db.getInspectoresJlsv().size());
        db.clearInspectors();
        assertNull(db.getInspectoresJlsv());

        db.insertOrchards(Arrays.asList(TestData.huerta(5, "La Loma", "12345678901234"), TestData.huerta(6, "El Alto", "22222222222222")));
        assertEquals(2, db.getOrchardCount());
        // Clearing before the new insert leaves only the new orchard, so the count is 1 and not 3.
        db.clearOrchards();
        db.insertOrchards(Collections.singletonList(TestData.huerta(7, "Nueva", "33333333333333")));
        assertEquals(1, db.getOrchardCount());
        // The 11 digits after SAG match the last 11 of the card 33333333333333.
        assertEquals("Nueva", db.buscarPorCodigo("SAG33333333333").getNombre());
        // An unknown code still returns an object, with parcel id 0.
        assertEquals(Integer.valueOf(0), db.buscarPorCodigo("SAG00000000000").getParcelId());
    }

    @Test
    public void downloadedCatalogueTablesReadBackThroughTheScreensCalls() {
        db.insertEmpaques(Arrays.asList(new Empaques(1, "Caja", 1), new Empaques(2, "Bin", 1)));
        db.insertCosechadoras(Collections.singletonList(new Cosechadora(3, "Cortes del Sur", 1)));
        db.insertTiposFruta(Collections.singletonList(new TipoFruta(4, "Hass")));
        db.insertInspectores(Collections.singletonList(new Inspectores(5, "Ana", 8, "ana", 1, "x")));
        db.insertMunicipios(Collections.singletonList(new Municipios(8, "Uruapan", "102")));
        db.insertRecosPrevios(Collections.<CatalogItem>singletonList(new BicoRecord(7, "Previo", "12A34567", "A", "1", "")));
        // Names come back in the order they were inserted, Caja before Bin.
        assertEquals(Arrays.asList("Caja", "Bin"), db.getEmpaques(""));
        assertEquals(Collections.singletonList("Cortes del Sur"), db.getCortes(""));
        assertEquals(3, db.getIdCosechadora("Cortes del Sur"));
        assertEquals(Collections.singletonList("Hass"), db.getTiposFruta());
        assertEquals("Ana", db.getInspector(5).getName());
        assertEquals("Uruapan", db.getMunicipio(8).getName());
        assertEquals("12A34567", db.getBicos(7).get(0).getCodigo());

        db.clearEmpaques();
        db.insertEmpaques(Collections.singletonList(new Empaques(9, "Tarima", 1)));
        assertEquals(Collections.singletonList("Tarima"), db.getEmpaques(""));
        db.clearRecosPrevios();
        // After the clear, the bico lookup by owner 7 gives null rather than an empty list.
        assertNull(db.getBicos(7));
    }

    @Test
    public void permitsFoundByOrchardWithTheirDates() {
        DocumentaDentroPoligResult result = new DocumentaDentroPoligResult();
        result.setDentroPoligList(Collections.singletonList(
                new DentroPolig(3, "2026-01-01", "2026-12-31", "Permiso 3", "largo", 0, 1, 0, 0, null, null)));
        result.setDentroPoligHuertosList(Collections.singletonList(new DentroPoligHuertos(1, 0, 5, 3, 0, 0, null, null)));
        // Permit 3, valid through the last day of 2026, is linked to orchard 5.
        db.insertDocument(result);

        StockEntry entry = db.getStockEntry(5, 5);
        assertEquals(Integer.valueOf(3), entry.getId());
        assertFalse(entry.isDepleted());
        Calendar end = Calendar.getInstance();
        end.setTime(entry.getEndDate());
        // Calendar months count from 0, so 11 is December.
        assertEquals(11, end.get(Calendar.MONTH));
        assertEquals(31, end.get(Calendar.DAY_OF_MONTH));
        // Orchard 6 has no permit, so the lookup gives null.
        assertNull(db.getStockEntry(6, 6));
        assertEquals(1, db.getPermisos().size());
        assertEquals("Permiso 3", db.getEntryName(3));

        db.clearDocuments();
        assertTrue(db.getPermisos().isEmpty());
    }

    @Test
    public void photoRowsSavedRenamedAndDeleted() {
        int recibo = TestData.storeReceipt(db, "12A34567");
        // With no evidence types stored, the list is null even though the receipt exists.
        assertNull(db.getEvidencias(RuntimeEnvironment.getApplication(), recibo));
        db.insertEvidence(1, "Frente", "Foto del frente", true, false, false);
        db.insertEvidence(2, "Carga", "Foto de la carga", true, false, false);
        long row = db.saveRecord(2, "foto1.jpg", "19.4", "-99.1", 1, recibo, 3);

        List<EvidenciaItem> items = db.getEvidencias(RuntimeEnvironment.getApplication(), recibo);
        // There is one item per evidence type; type 1 has no photo, so its name is null, and type
        // 2 carries the saved file and its row id.
        assertEquals(2, items.size());
        assertNull(items.get(0).getImagenName());
        assertEquals("foto1.jpg", items.get(1).getImagenName());
        assertEquals(Integer.valueOf((int) row), items.get(1).getIdImagen());

        assertTrue(db.updateImageName((int) row, "foto2.jpg"));
        // The name test matches foto2 without its extension.
        assertTrue(db.hasEvidencias("foto2", recibo));
        assertTrue(db.deleteImageRecord((int) row));
        assertNull(db.getEvidencias(RuntimeEnvironment.getApplication(), recibo).get(1).getImagenName());
        // The row is already gone, so a second delete reports false.
        assertFalse(db.deleteImageRecord((int) row));
    }
}
