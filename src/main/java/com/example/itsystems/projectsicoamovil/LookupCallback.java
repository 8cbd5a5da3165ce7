/*
 * Handles the outcome of a location lookup started from a class_bico screen, then records a
 * movement row and, depending on the action code, a location row and a move to the clas_info
 * screen. onStart shows a dialog. onError dismisses it and shows a short toast. onLocation
 * dismisses it, picks the text, description and pendingMode to store, writes the movement through
 * DatabaseHelper, and then checks the action code. The callback reads and writes fields of the
 * bico activity directly, so those fields must be filled before the lookup reports back.
 */
package com.example.itsystems.projectsicoamovil;

import app.location.TextHelper;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.widget.Toast;

import app.device.SchemaException;

import app.util.TimedLocationListener;

import com.example.itsystems.projectsicoamovil.Models.Coordinates;

import actions.ActionType;

import strings.StringDecoder;

// Receives the lookup result for class_bico, stores the record and opens the info screen when required.
class LookupCallback implements TimedLocationListener.LocationCallback {
    /**
     * Activity whose public fields are read for the insert and overwritten with the chosen text,
     * description and pendingMode.
     */
    final class_bico bico;
    final DatabaseHelper db;
    /**
     * Passed unchanged as the last argument of insertMovement, read through extraOwner.
     */
    final int extra;
    /**
     * Key sent with the lookup; onLocation compares it with the resolved key through
     * isWithinOneHour.
     */
    final String key;
    /**
     * Put on the info intent only, together with note and weight.
     */
    final String label;
    /**
     * Fallback pair: first and second are cast to String and used as text and description when the
     * resolved key is null or isWithinOneHour returns true.
     */
    final Pair previous;
    /**
     * Compared against ActionType codes with equals called on this value, so it must not be null
     * or onLocation throws after the movement insert.
     */
    final String action;
    /**
     * Passed to insertMovement as codeValue.
     */
    final int code;
    final String note;
    /**
     * Unboxed into an int for insertMovement, so a null value throws NullPointerException there.
     */
    final Integer typeValue;
    final Double weight;

    /**
     * Stores every argument as given; keyPair becomes previous and firstKey becomes key.
     */
    LookupCallback(class_bico activity, String firstKey, Pair keyPair, DatabaseHelper dbHelper, Integer typeValue, String action, int code, int extra, String label, String note, Double weight) {
        this.bico = activity;
        this.key = firstKey;
        this.previous = keyPair;
        this.db = dbHelper;
        this.typeValue = typeValue;
        this.action = action;
        this.code = code;
        this.extra = extra;
        this.label = label;
        this.note = note;
        this.weight = weight;
    }

    @Override
    public void onStart() {
        // A SchemaException from showDialog is caught and dropped, so onStart returns normally
        // either way.
        try {
            this.bico.showDialog();
        } catch (SchemaException ignored) {

        }
    }

    @Override
    public void onError(String message) {
        class_bico activity = this.bico;
        // parseInt("0") yields 0, so the else branch runs: the dialog is dismissed and next
        // becomes 7.
        int flag = Integer.parseInt("0");
        int stage = 15;
        String pad;
        int next;
        if (flag != 0) {
            pad = "0";
            next = 15;
        } else {
            activity.dismissDialog();
            activity = this.bico;
            next = 7;
            pad = "0";
        }
        StringBuilder sb = null;
        Context applicationContext;
        // With next at 7 the context and the StringBuilder are created; the append and toString
        // below rely on sb being set here.
        if (next != 0) {
            applicationContext = activity.getApplicationContext();
            sb = new StringBuilder();
            pad = "0";
        } else {
            applicationContext = null;
        }
        int padFlag = Integer.parseInt(pad);
        int offset = 1;
        int factor;
        int divisor;
        if (padFlag != 0) {
            factor = 1;
            divisor = 1;
        } else {
            // For a nonzero offset where offset * 5 does not overflow, the product is a multiple
            // of offset, so the remainder test below is 0 and the plain literal is chosen; e.g.
            // offset 4 gives 20 % 4 = 0.
            offset = TextHelper.randomOffset();
            factor = 5;
            divisor = offset;
        }
        String prefix;
        if (offset * factor % divisor != 0) {
            prefix = StringDecoder.xorString(91, "");
        } else {
            prefix = "";
        }
        if (Integer.parseInt("0") != 0) {
            stage = 14;
        } else {
            // The guard parses to 0, so the prefix is decoded with key 5 and stage keeps its value
            // of 15, which lets the append below run.
            prefix = TextHelper.decodeString(prefix, 5);
        }
        if (stage != 0) {
            sb.append(prefix);
            sb.append(message);
        }
        // Duration 0 is Toast.LENGTH_SHORT; the text is the decoded prefix followed directly by
        // the error message.
        Toast.makeText(applicationContext, sb.toString(), 0).show();
    }

    @Override
    public void onLocation(String resolvedKey, String sku, String description) {
        // The dialog is dismissed first on every path, before any field is changed.
        this.bico.dismissDialog();
        String lastPad = "0";
        // A non-null key has two outcomes, split on the time check. A null key takes the fallback
        // values, sets pendingMode 1 and shows a warning toast.
        if (resolvedKey != null) {
            // When isWithinOneHour returns false, the lookup's sku and description replace the
            // current values and pendingMode is 0. When it returns true, the values from previous
            // are kept and pendingMode is 1.
            if (!this.bico.isWithinOneHour(this.key, resolvedKey)) {
                class_bico activity = this.bico;
                int stage;
                LookupCallback self;
                if (Integer.parseInt("0") != 0) {
                    stage = 9;
                    self = null;
                } else {
                    // Sets stage to 12, which is nonzero, so the description is assigned in the
                    // next block.
                    activity.currentText = sku;
                    self = this;
                    stage = 12;
                }
                if (stage != 0) {
                    self.bico.currentDescription = description;
                }
                this.bico.pendingMode = 0;
            } else {
                class_bico activity = this.bico;
                int stage;
                String pad;
                Object first;
                if (Integer.parseInt("0") != 0) {
                    stage = 7;
                    pad = "0";
                    first = null;
                } else {
                    // previous.first is cast to String below; a non-String value throws
                    // ClassCastException.
                    first = this.previous.first;
                    stage = 9;
                    pad = "0";
                }
                LookupCallback self;
                int nextStage;
                if (stage != 0) {
                    activity.currentText = (String) first;
                    self = this;
                    nextStage = 0;
                    pad = "0";
                } else {
                    nextStage = stage + 5;
                    self = null;
                }
                class_bico target;
                Pair pair;
                // pad is "0" here, so the else branch loads previous and nextStage ends at 12,
                // which allows the description assignment.
                if (Integer.parseInt(pad) != 0) {
                    nextStage += 15;
                    target = null;
                    pair = null;
                } else {
                    target = self.bico;
                    pair = this.previous;
                    nextStage += 12;
                }
                if (nextStage != 0) {
                    target.currentDescription = (String) pair.second;
                }
                // pendingMode is later sent to clas_info as an intent extra when the action is
                // SHOW_INFO.
                this.bico.pendingMode = 1;
            }
        } else {
            class_bico activity = this.bico;
            int stage;
            String pad;
            Object first;
            if (Integer.parseInt("0") != 0) {
                stage = 6;
                pad = "0";
                first = null;
            } else {
                // Same fallback as the time-check branch: previous.first becomes currentText and
                // previous.second becomes currentDescription.
                first = this.previous.first;
                stage = 4;
                pad = "0";
            }
            LookupCallback self;
            int nextStage;
            if (stage != 0) {
                activity.currentText = (String) first;
                self = this;
                nextStage = 0;
                pad = "0";
            } else {
                nextStage = stage + 6;
                self = null;
            }
            class_bico target;
            Pair pair;
            if (Integer.parseInt(pad) != 0) {
                nextStage += 8;
                target = null;
                pair = null;
            } else {
                target = self.bico;
                pair = this.previous;
                nextStage += 7;
                pad = "0";
            }
            int modeStage;
            if (nextStage != 0) {
                target.currentDescription = (String) pair.second;
                modeStage = 0;
                pad = "0";
            } else {
                modeStage = nextStage + 12;
            }
            int mode;
            class_bico toastContext;
            // pad is "0", so mode is 1 and modeStage reaches 12, and the assignment below sets
            // pendingMode to 1.
            if (Integer.parseInt(pad) != 0) {
                modeStage += 14;
                mode = 0;
                toastContext = null;
            } else {
                toastContext = this.bico;
                modeStage += 12;
                pad = "0";
                mode = 1;
            }
            if (modeStage != 0) {
                toastContext.pendingMode = mode;
                toastContext = this.bico;
                pad = "0";
            }
            int offset;
            int divisor;
            int factor;
            if (Integer.parseInt(pad) != 0) {
                offset = 1;
                divisor = 1;
                factor = 1;
            } else {
                // Offset and factor 3 choose the toast literal by the same remainder rule as in
                // onError.
                offset = TextHelper.randomOffset();
                factor = 3;
                divisor = offset;
            }
            // Duration 1 is Toast.LENGTH_LONG; the text is the decoded form of the chosen literal
            // with key 4.
            Toast.makeText(toastContext,
                    TextHelper.decodeString(offset * factor % divisor == 0 ? "" : StringDecoder.xorString(73, ""), 4),
                    1).show();
        }
        // The following blocks collect the insertMovement arguments one at a time, in parameter
        // order. Each guard parses "0" to 0, so each real field read runs and its stage counter
        // stays nonzero for the next block.
        DatabaseHelper helper = this.db;
        String pad;
        int stage;
        String bicoInput;
        if (Integer.parseInt("0") != 0) {
            pad = "0";
            stage = 11;
            bicoInput = null;
        } else {
            // bicoInput and tarjetaInput are read from the activity as they stand after the text
            // and description were chosen above.
            bicoInput = this.bico.bicoInput;
            stage = 3;
            pad = "0";
        }
        String tarjetaInput;
        int tarjetaStage;
        if (stage != 0) {
            tarjetaInput = this.bico.tarjetaInput;
            tarjetaStage = 0;
            pad = "0";
        } else {
            tarjetaStage = stage + 9;
            tarjetaInput = null;
        }
        Integer tarjetaIdBox;
        if (Integer.parseInt(pad) != 0) {
            tarjetaStage += 15;
            tarjetaIdBox = null;
        } else {
            tarjetaIdBox = this.bico.cardId;
            tarjetaStage += 4;
            pad = "0";
        }
        Integer typeBox;
        int tarjetaId;
        int typeStage;
        if (tarjetaStage != 0) {
            // cardId is unboxed here, so a null cardId throws NullPointerException before anything
            // is written.
            tarjetaId = tarjetaIdBox;
            typeBox = this.typeValue;
            pad = "0";
            typeStage = 0;
        } else {
            typeStage = tarjetaStage + 9;
            tarjetaId = 1;
            typeBox = null;
        }
        int type;
        class_bico activity;
        if (Integer.parseInt(pad) != 0) {
            typeStage += 14;
            type = 1;
            activity = null;
        } else {
            // typeValue is unboxed into an int; null throws here.
            type = typeBox;
            activity = this.bico;
            typeStage += 4;
            pad = "0";
        }
        LookupCallback self;
        int contador;
        int fieldStage;
        if (typeStage != 0) {
            contador = activity.contador;
            self = this;
            pad = "0";
            fieldStage = 0;
        } else {
            fieldStage = typeStage + 6;
            self = null;
            contador = 1;
        }
        LookupCallback codeOwner;
        String bicoCode;
        if (Integer.parseInt(pad) != 0) {
            fieldStage += 13;
            codeOwner = null;
            bicoCode = null;
        } else {
            bicoCode = self.bico.bicoCode;
            fieldStage += 14;
            pad = "0";
            codeOwner = this;
        }
        LookupCallback typeOwner;
        String currentDescription;
        if (fieldStage != 0) {
            // Reads the description chosen earlier in onLocation, so this must run after the
            // branch that sets it.
            currentDescription = codeOwner.bico.currentDescription;
            typeOwner = this;
            pad = "0";
            fieldStage = 0;
        } else {
            fieldStage += 11;
            typeOwner = null;
            currentDescription = null;
        }
        int tarjetaType;
        if (Integer.parseInt(pad) != 0) {
            fieldStage += 6;
            tarjetaType = 1;
        } else {
            tarjetaType = typeOwner.bico.tarjetaType;
            fieldStage += 2;
            pad = "0";
        }
        Integer bicoIdBox;
        int idStage;
        if (fieldStage != 0) {
            bicoIdBox = this.bico.bicoId;
            pad = "0";
            idStage = 0;
        } else {
            idStage = fieldStage + 4;
            bicoIdBox = null;
        }
        int bicoId;
        String actionName;
        if (Integer.parseInt(pad) != 0) {
            idStage += 14;
            bicoId = 1;
            actionName = null;
        } else {
            // bicoId is unboxed; a null bicoId throws before the insert.
            bicoId = bicoIdBox;
            actionName = this.action;
            idStage += 4;
            pad = "0";
        }
        String currentText;
        int textStage;
        if (idStage != 0) {
            // currentText is either the lookup's sku or previous.first, depending on the branch
            // taken above.
            currentText = this.bico.currentText;
            pad = "0";
            textStage = 0;
        } else {
            textStage = idStage + 12;
            currentText = null;
        }
        int codeValue;
        String emptyText;
        if (Integer.parseInt(pad) != 0) {
            textStage += 14;
            codeValue = 1;
            emptyText = null;
        } else {
            codeValue = this.code;
            textStage += 13;
            pad = "0";
            // emptyText, emptyNote, emptyRef, emptyExtra and emptyTag hold empty strings, and
            // emptyMark holds one too. They fill fixed positions in the argument list.
            emptyText = "";
        }
        String emptyNote;
        if (textStage != 0) {
            emptyNote = "";
            pad = "0";
            textStage = 0;
        } else {
            textStage += 10;
            emptyNote = null;
        }
        String observation;
        if (Integer.parseInt(pad) != 0) {
            textStage += 8;
            observation = null;
        } else {
            // The observation field is passed between the two empty strings, matching its slot in
            // insertMovement.
            observation = this.bico.observation;
            textStage += 12;
            pad = "0";
        }
        String emptyRef;
        String emptyExtra;
        int blankStage;
        if (textStage != 0) {
            emptyRef = "";
            emptyExtra = "";
            pad = "0";
            blankStage = 0;
        } else {
            blankStage = textStage + 7;
            emptyRef = null;
            emptyExtra = null;
        }
        String emptyTag;
        if (Integer.parseInt(pad) != 0) {
            blankStage += 14;
            emptyTag = null;
        } else {
            blankStage += 7;
            emptyTag = "";
            pad = "0";
        }
        String emptyMark;
        LookupCallback extraOwner;
        if (blankStage != 0) {
            emptyMark = "";
            pad = "0";
            extraOwner = this;
        } else {
            extraOwner = null;
            emptyMark = null;
        }
        LookupCallback actionOwner;
        if (Integer.parseInt(pad) != 0) {
            actionOwner = null;
        } else {
            // Arguments must stay in this exact order. Several are Strings, so a swap still
            // compiles but stores values in the wrong columns.
            helper.insertMovement(bicoInput, tarjetaInput, tarjetaId, type, contador, bicoCode, currentDescription,
                    tarjetaType, bicoId, actionName, currentText, codeValue, emptyText, emptyNote, observation,
                    emptyRef, emptyExtra, emptyTag, emptyMark, extraOwner.extra);
            actionOwner = this;
        }
        // The SAVE_LOCATION and SHOW_INFO checks are separate ifs. Each runs only when action
        // matches its own code, and neither runs for any other action.
        String currentAction = actionOwner.action;
        ActionType locationAction = ActionType.SAVE_LOCATION;
        if (currentAction.equals(locationAction.getCode())) {
            DatabaseHelper helperRef = this.db;
            int locationStage;
            LookupCallback dbOwner;
            String locationPad;
            int lastId;
            if (Integer.parseInt("0") != 0) {
                locationStage = 9;
                locationPad = "0";
                lastId = 1;
                dbOwner = null;
            } else {
                // Read after insertMovement has run and passed to insertLocation as lastId.
                lastId = helperRef.getLastInsertId();
                dbOwner = this;
                locationStage = 3;
                locationPad = "0";
            }
            class_bico owner;
            DatabaseHelper target;
            if (locationStage != 0) {
                target = dbOwner.db;
                owner = this.bico;
                locationPad = "0";
                locationStage = 0;
            } else {
                locationStage += 11;
                target = null;
                owner = null;
            }
            StringBuilder sb;
            int tarjetaTypeValue;
            int coordStage;
            if (Integer.parseInt(locationPad) != 0) {
                coordStage = locationStage + 6;
                sb = null;
                tarjetaTypeValue = 1;
            } else {
                // tarjetaType is read from the activity as an unboxed int here.
                tarjetaTypeValue = owner.tarjetaType;
                sb = new StringBuilder();
                coordStage = locationStage + 9;
                locationPad = "0";
            }
            Coordinates location;
            if (coordStage != 0) {
                // currentLocation must be non-null, since both latitude and longitude are read
                // from it.
                location = this.bico.currentLocation;
                locationPad = "0";
                coordStage = 0;
            } else {
                coordStage += 8;
                location = null;
            }
            String separator;
            if (Integer.parseInt(locationPad) != 0) {
                coordStage += 8;
                separator = null;
            } else {
                // The coordinates string is latitude, one space, then longitude; for example,
                // 19.43 and -99.13 give "19.43 -99.13".
                sb.append(location.getLatitude());
                coordStage += 6;
                separator = " ";
                locationPad = "0";
            }
            LookupCallback longitudeOwner;
            if (coordStage != 0) {
                sb.append(separator);
                longitudeOwner = this;
                locationPad = "0";
                coordStage = 0;
            } else {
                coordStage += 10;
                longitudeOwner = null;
            }
            int longitudeStage;
            Double longitude;
            if (Integer.parseInt(locationPad) != 0) {
                longitudeStage = coordStage + 12;
                longitude = null;
            } else {
                longitude = longitudeOwner.bico.currentLocation.getLongitude();
                longitudeStage = coordStage + 6;
                locationPad = "0";
            }
            String coordinates;
            LookupCallback descriptionOwner;
            int saveStage;
            if (longitudeStage != 0) {
                // The builder is finished here, after the longitude is appended, and the result
                // becomes the coordinates argument.
                coordinates = sb.append(longitude).toString();
                descriptionOwner = this;
                locationPad = "0";
                saveStage = 0;
            } else {
                saveStage = longitudeStage + 9;
                coordinates = null;
                descriptionOwner = null;
            }
            LookupCallback textOwner;
            String savedDescription;
            if (Integer.parseInt(locationPad) != 0) {
                saveStage += 15;
                lastPad = locationPad;
                textOwner = null;
                savedDescription = null;
            } else {
                // The same description and text used for the movement row are reused for the
                // location row.
                savedDescription = descriptionOwner.bico.currentDescription;
                saveStage += 7;
                textOwner = this;
            }
            String savedText;
            int statusStage;
            if (saveStage != 0) {
                savedText = textOwner.bico.currentText;
                lastPad = "0";
                statusStage = 0;
            } else {
                statusStage = saveStage + 7;
                savedText = null;
            }
            int status;
            String actionCode;
            if (Integer.parseInt(lastPad) != 0) {
                statusStage += 15;
                status = 1;
                lastId = 1;
                actionCode = null;
            } else {
                actionCode = locationAction.getCode();
                statusStage += 4;
                // Status is 0 on this path, and actionCode is the SAVE_LOCATION code itself.
                status = 0;
            }
            int offset;
            int divisor;
            int factor;
            if (statusStage != 0) {
                // Offset and factor 5 choose the last argument's literal by the remainder rule; it
                // is then decoded with key 2585.
                offset = TextHelper.randomOffset();
                divisor = offset;
                factor = 5;
            } else {
                offset = 1;
                divisor = 1;
                factor = 1;
            }
            // Writes the location row with the type, the coordinates string, the description, the
            // text, status 0, lastId, the action code and the decoded literal.
            target.insertLocation(tarjetaTypeValue, coordinates, savedDescription, savedText, status, lastId, actionCode,
                    TextHelper.decodeString(offset * factor % divisor != 0
                    ? StringDecoder.xorString(77,
                    "")
                    : ")*+,-.", 2585));
        }
        if (this.action.equals(ActionType.SHOW_INFO.getCode())) {
            DatabaseHelper helperRef = this.db;
            Intent intent;
            int lastId;
            if (Integer.parseInt("0") != 0) {
                intent = null;
                lastId = 1;
            } else {
                // lastId is read after the inserts above and sent as an extra, so clas_info
                // receives it together with the activity's fields.
                lastId = helperRef.getLastInsertId();
                intent = new Intent(this.bico, clas_info.class);
            }
            // NEW_TASK together with CLEAR_TASK starts clas_info in a cleared task; finish() below
            // also closes this activity.
            Intent infoIntent = intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            int bicoIdOffset = TextHelper.randomOffset();
            // Each extra key is a decoded literal chosen by the remainder rule. The values come
            // from the activity, this callback's label, note and weight, and lastId.
            infoIntent.putExtra(TextHelper.decodeString(bicoIdOffset * 5 % bicoIdOffset != 0 ? StringDecoder.xorString(32, "")
                    : "", 3), this.bico.bicoId);
            int lastIdOffset = TextHelper.randomOffset();
            infoIntent.putExtra(TextHelper.decodeString(lastIdOffset * 3 % lastIdOffset == 0 ? ""
                    : StringDecoder.xorString(119, ""), 162), lastId);
            int contadorOffset = TextHelper.randomOffset();
            infoIntent.putExtra(TextHelper.decodeString(contadorOffset * 5 % contadorOffset == 0 ? "" : StringDecoder.xorString(21, ""), 1419), this.bico.contador);
            int labelOffset = TextHelper.randomOffset();
            infoIntent.putExtra(TextHelper.decodeString(labelOffset * 5 % labelOffset == 0 ? "" : StringDecoder.xorString(5, ""), 5), this.label);
            int noteOffset = TextHelper.randomOffset();
            infoIntent.putExtra(TextHelper.decodeString(noteOffset * 5 % noteOffset == 0 ? "" : StringDecoder.xorString(12, ""), 179), this.note);
            int weightOffset = TextHelper.randomOffset();
            infoIntent.putExtra(TextHelper.decodeString(weightOffset * 3 % weightOffset == 0 ? ""
                    : TextHelper.decodeString("", 113), 2655), this.weight);
            int infoDataOffset = TextHelper.randomOffset();
            infoIntent.putExtra(TextHelper.decodeString(infoDataOffset * 3 % infoDataOffset == 0 ? ""
                    : TextHelper.decodeString("", 28), -23), this.bico.infoData);
            int infoValueOffset = TextHelper.randomOffset();
            infoIntent.putExtra(TextHelper.decodeString(infoValueOffset * 2 % infoValueOffset != 0 ? TextHelper.decodeString("", 111)
                    : "", 5), this.bico.infoValue);
            int infoStateOffset = TextHelper.randomOffset();
            infoIntent.putExtra(TextHelper.decodeString(infoStateOffset * 2 % infoStateOffset == 0 ? "" : StringDecoder.xorString(66, ""), 207),
                    this.bico.infoState);
            int modeOffset = TextHelper.randomOffset();
            // pendingMode is the 0 or 1 set earlier in onLocation.
            infoIntent.putExtra(TextHelper.decodeString(modeOffset * 3 % modeOffset == 0 ? "" : TextHelper.decodeString("", 75), 170),
                    this.bico.pendingMode);
            (Integer.parseInt("0") != 0 ? null : this.bico).startActivity(infoIntent);
            // finish() runs after startActivity, so the bico activity closes once the info screen
            // has been requested.
            this.bico.finish();
        }
    }

}
