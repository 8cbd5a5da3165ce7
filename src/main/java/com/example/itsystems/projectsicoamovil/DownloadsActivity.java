/*
 * Builds a download screen. onCreate inflates the layout through data binding, styles the action
 * bar, and fills five TextViews with summaries that the static build*Text methods read from
 * DatabaseHelper and FileCache. Each Download* handler checks NetworkStatus. If a network is
 * available, it starts an ExportTask for one DownloadType, bound to the TextView that shows that
 * type's summary; otherwise it shows a connection-error toast. The binding field written in
 * onCreate is the state the handlers share. Guard flags parsed from "0" and stage counters select
 * one branch at each step, so the work runs in a fixed order.
 */
package com.example.itsystems.projectsicoamovil;

import app.location.TextHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.export.ExportTask;

import com.example.itsystems.projectsicoamovil.Models.InspectorJLSVFisica;
import com.example.itsystems.projectsicoamovil.Models.Parametros;
import com.example.itsystems.projectsicoamovil.Models.StockEntry;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import app.databinding.DownloadsBinding;

import java.util.List;

import strings.StringDecoder;

import app.error.AppException;

import androidx.core.content.ContextCompat;

import app.download.DownloadType;

import app.util.DateUtils;
import app.util.FileCache;
import app.util.NetworkStatus;

public class DownloadsActivity extends AppCompatActivity {

    /**
     * Data-binding object for activity_downloads, assigned in onCreate from
     * DataBindingUtil.setContentView; the Download handlers read its TextViews, so they rely on
     * onCreate having run first.
     */
    DownloadsBinding binding;

    /**
     * Returns a processed label followed by the number of records from getInspectoresJlsv; for a
     * list of 4 the text ends in "4". onCreate puts the result in textJlsvAsociadas. The database
     * helper is opened and closed within this one call.
     */
    public static String buildHuertosAptosText(Context context) {
        // guard is 0, so the else branch opens the DatabaseHelper and stage becomes 13.
        int guard = Integer.parseInt("0");
        String flag = "0";
        StringBuilder stringBuilder = null;
        String nextFlag;
        DatabaseHelper db;
        int stage;
        if (guard != 0) {
            stage = 11;
            nextFlag = "0";
            db = null;
        } else {
            db = new DatabaseHelper(context);
            stage = 13;
            nextFlag = "0";
        }
        List<InspectorJLSVFisica> list;
        // stage is 13, so the list is read here; this query has to come before db.close() a few
        // lines down.
        if (stage != 0) {
            list = db.getInspectoresJlsv();
            stage = 0;
            nextFlag = "0";
        } else {
            stage += 14;
            list = null;
            db = null;
        }
        // nextFlag stays "0", so db.close() runs and stage goes from 0 to 2, which lets the
        // StringBuilder be created below.
        if (Integer.parseInt(nextFlag) != 0) {
            stage += 5;
            list = null;
            flag = nextFlag;
        } else {
            db.close();
            stage += 2;
        }
        if (stage != 0) {
            stringBuilder = new StringBuilder();
            flag = "0";
        }
        // flag is "0" here, so seed comes from TextHelper.seed() and divisor equals it; with a
        // seed of 5, 5*3 % 5 is 0, so label is set to "" before TextHelper.decode(label, 3)
        // processes it.
        int labelGuard = Integer.parseInt(flag);
        int appendStage = 3;
        int count = 1;
        int seed;
        int divisor;
        int factor;
        if (labelGuard != 0) {
            seed = 1;
            divisor = 1;
            factor = 1;
        } else {
            seed = TextHelper.seed();
            divisor = seed;
            factor = 3;
        }
        String label;
        if (seed * factor % divisor == 0) {
            label = "";
        } else {
            label = StringDecoder.decode(103, "");
        }
        if (Integer.parseInt("0") != 0) {
            appendStage = 7;
        } else {
            label = TextHelper.decode(label, 3);
        }
        // appendStage is still 3, so the label is appended and count takes the list size; a null
        // list counts as 0 instead of being dereferenced.
        if (appendStage != 0) {
            stringBuilder.append(label);
            count = list == null ? 0 : list.size();
        }
        // The count is appended as a decimal int directly after the label, with no separator added
        // here.
        return stringBuilder.append(count).toString();
    }

    /**
     * Builds one line per StockEntry from getPermisos: a name, a processed separator, a start
     * piece formatted with the start date, a middle piece, an end piece formatted with the end
     * date, then "\n". Entries with a nonzero quantity take their name from
     * getQuantityLabel(quantity), and entries with quantity 0 take it from getEntryName(id). An
     * empty list yields "". The helper stays open for the whole loop.
     */
    public static String buildPermisosText(Context context) {
        DatabaseHelper db;
        String result;
        int stage;
        // The else branch runs, so result starts as "" and stage 7 lets getPermisos run.
        if (Integer.parseInt("0") != 0) {
            db = null;
            result = null;
            stage = 10;
        } else {
            db = new DatabaseHelper(context);
            result = "";
            stage = 7;
        }
        List<StockEntry> list;
        if (stage != 0) {
            list = db.getPermisos();
        } else {
            db = null;
            list = null;
        }
        // getPermisos must return a non-null list, since it is iterated directly. result carries
        // the text built so far; each iteration copies it into a new StringBuilder and reassigns
        // result with the new line added.
        for (StockEntry entry : list) {
            int quantity = entry.getQuantity();
            String fallback = "";
            // The per-entry counters start nonzero (appendStage 8, lastStage 3, nameStage 14), so
            // each later != 0 check passes. dividend 256 and operand 0 are overwritten before they
            // are divided on both paths.
            int appendStage = 8;
            int lastStage = 3;
            int nameStage = 14;
            String flag = "0";
            int dividend = 256;
            int operand = 0;
            int seedCopy = 1;
            // Nonzero quantity: the whole line is built in this block, and the continue skips the
            // id-based path below.
            if (quantity != 0) {
                StringBuilder stringBuilder = new StringBuilder();
                String nameFlag;
                String name;
                if (Integer.parseInt("0") != 0) {
                    nameFlag = "0";
                    name = null;
                } else {
                    stringBuilder.append(result);
                    name = db.getQuantityLabel(entry.getQuantity());
                    nameStage = 7;
                    nameFlag = "0";
                }
                int minuend;
                int subtrahend;
                // nameStage is 7, so the quantity label is appended and the separator key becomes
                // 30 - 40 = -10.
                if (nameStage != 0) {
                    stringBuilder.append(name);
                    minuend = 30;
                    subtrahend = 40;
                    nameFlag = "0";
                } else {
                    minuend = 0;
                    subtrahend = 0;
                }
                int separatorKey;
                int separatorSeed;
                if (Integer.parseInt(nameFlag) != 0) {
                    separatorKey = 1;
                    separatorSeed = 1;
                } else {
                    separatorKey = minuend - subtrahend;
                    separatorSeed = StringDecoder.seed();
                }
                // StringDecoder.decode gets key -10 and a fallback chosen by separatorSeed * 4 %
                // separatorSeed; with a seed of 6, 24 % 6 is 0, so the fallback passed is "".
                String separator = StringDecoder.decode(separatorKey, separatorSeed * 4 % separatorSeed != 0 ? StringDecoder.decode(126, "") : "");
                int startStage;
                int startMinuend;
                int startSubtrahend;
                if (Integer.parseInt("0") != 0) {
                    startStage = 8;
                    startMinuend = 0;
                    startSubtrahend = 0;
                } else {
                    stringBuilder.append(separator);
                    startMinuend = -30;
                    startSubtrahend = 43;
                    startStage = 13;
                }
                int startKey;
                int startSeed;
                // startStage is 13, so startKey is -30 - 43 = -73.
                if (startStage != 0) {
                    startKey = startMinuend - startSubtrahend;
                    startSeed = StringDecoder.seed();
                } else {
                    startKey = 1;
                    startSeed = 1;
                }
                String startText = StringDecoder.decode(startKey,
                        startSeed * 5 % startSeed == 0 ? ""
                        : StringDecoder.decode(49, ""));
                int dateGuard = Integer.parseInt("0");
                int endStage = 11;
                if (dateGuard != 0) {
                    flag = "0";
                    appendStage = 11;
                } else {
                    // The decoded start text is passed to DateUtils.formatDate together with the
                    // entry's start date, and the returned string replaces it before it is
                    // appended.
                    startText = DateUtils.formatDate(startText, entry.getStartDate());
                }
                int startDividend;
                // appendStage is 8 here, so the start text is appended and middleKey becomes 486 /
                // 105, which integer division truncates to 4.
                if (appendStage != 0) {
                    stringBuilder.append(startText);
                    startDividend = 486;
                    operand = 105;
                    flag = "0";
                } else {
                    startDividend = 256;
                }
                int middleKey;
                int middleSeed;
                if (Integer.parseInt(flag) != 0) {
                    middleKey = 1;
                    middleSeed = 1;
                } else {
                    middleKey = startDividend / operand;
                    middleSeed = StringDecoder.seed();
                }
                if (middleSeed * 5 % middleSeed != 0) {
                    fallback = TextHelper.decode("", 66);
                }
                String middle = StringDecoder.decode(middleKey, fallback);
                int divisor;
                if (Integer.parseInt("0") != 0) {
                    endStage = 12;
                    divisor = 256;
                } else {
                    stringBuilder.append(middle);
                    dividend = 960;
                    divisor = 229;
                }
                int lastSeed;
                int lastKey;
                // endStage is 11, so lastKey is 960 / 229 = 4 after truncation. seedCopy equals
                // lastSeed, so the % test divides a multiple of the seed by the seed itself.
                if (endStage != 0) {
                    lastKey = dividend / divisor;
                    lastSeed = StringDecoder.seed();
                    seedCopy = lastSeed;
                } else {
                    lastSeed = 1;
                    lastKey = 1;
                }
                String endText = StringDecoder.decode(lastKey, seedCopy * 3 % lastSeed != 0 ? TextHelper.decode("", 82) : "");
                if (Integer.parseInt("0") == 0) {
                    endText = DateUtils.formatDate(endText, entry.getEndDate());
                }
                // The new result is the earlier lines plus the name, separator, start, middle and
                // end text and a newline.
                result = stringBuilder.append(endText).append("\n").toString();
                continue;
            }
            // Quantity-0 path: the name comes from getEntryName(entry.getId()), and the separator
            // key below is 47 + 38 = 85.
            StringBuilder stringBuilder = new StringBuilder();
            String nameFlag;
            String name;
            int idStage;
            if (Integer.parseInt("0") != 0) {
                nameFlag = "0";
                name = null;
                idStage = 14;
            } else {
                stringBuilder.append(result);
                name = db.getEntryName(entry.getId());
                nameFlag = "0";
                idStage = 10;
            }
            int augend;
            int addend;
            if (idStage != 0) {
                stringBuilder.append(name);
                augend = 47;
                addend = 38;
                nameFlag = "0";
            } else {
                augend = 0;
                addend = 0;
            }
            int separatorKey;
            int separatorSeed;
            if (Integer.parseInt(nameFlag) != 0) {
                separatorKey = 1;
                separatorSeed = 1;
            } else {
                separatorKey = augend + addend;
                separatorSeed = StringDecoder.seed();
            }
            String separator = StringDecoder.decode(separatorKey, separatorSeed * 2 % separatorSeed != 0 ? TextHelper.decode("", 3) : "");
            int startMinuend;
            int startSubtrahend;
            if (Integer.parseInt("0") != 0) {
                appendStage = 15;
                startMinuend = 0;
                startSubtrahend = 0;
            } else {
                stringBuilder.append(separator);
                startMinuend = -58;
                startSubtrahend = -57;
            }
            int startKey;
            int startSeed;
            // appendStage keeps its initial 8 on this path, so startKey is -58 - (-57) = -1.
            if (appendStage != 0) {
                startKey = startMinuend - startSubtrahend;
                startSeed = StringDecoder.seed();
            } else {
                startKey = 1;
                startSeed = 1;
            }
            String startText = StringDecoder.decode(startKey, startSeed * 4 % startSeed == 0 ? "" : StringDecoder.decode(5, ""));
            int dateStage;
            if (Integer.parseInt("0") != 0) {
                dateStage = 9;
                flag = "0";
            } else {
                startText = DateUtils.formatDate(startText, entry.getStartDate());
                dateStage = 14;
            }
            int divisor;
            // dateStage is 14, so after the start text is appended the middle key is 1014 / 205,
            // truncated to 4.
            if (dateStage != 0) {
                stringBuilder.append(startText);
                dividend = 1014;
                divisor = 205;
                flag = "0";
            } else {
                divisor = 256;
            }
            int middleSeed;
            int middleSeedCopy;
            int middleKey;
            if (Integer.parseInt(flag) != 0) {
                middleSeed = 1;
                middleSeedCopy = 1;
                middleKey = 1;
            } else {
                middleKey = dividend / divisor;
                middleSeed = StringDecoder.seed();
                middleSeedCopy = middleSeed;
            }
            if (middleSeed * 3 % middleSeedCopy != 0) {
                fallback = StringDecoder.decode(82, "");
            }
            String middle = StringDecoder.decode(middleKey, fallback);
            int multiplier;
            if (Integer.parseInt("0") != 0) {
                lastStage = 14;
                multiplier = 0;
            } else {
                stringBuilder.append(middle);
                multiplier = 51;
                operand = 7;
            }
            int lastSeed;
            int lastKey;
            // lastStage keeps its initial 3, so lastKey is 7 * 51 = 357, and the decoded text is
            // then passed to formatDate with the end date.
            if (lastStage != 0) {
                lastSeed = StringDecoder.seed();
                lastKey = operand * multiplier;
                seedCopy = lastSeed;
            } else {
                lastSeed = 1;
                lastKey = 1;
            }
            String endText = StringDecoder.decode(lastKey, seedCopy * 2 % lastSeed == 0 ? "" : StringDecoder.decode(31, ""));
            if (Integer.parseInt("0") == 0) {
                endText = DateUtils.formatDate(endText, entry.getEndDate());
            }
            result = stringBuilder.append(endText).append("\n").toString();
        }
        // Closed only after the loop, because getQuantityLabel and getEntryName query this same
        // helper once per entry.
        db.close();
        return result;
    }

    /**
     * Returns the number of entries from FileCache.listCacheFiles, then a processed separator,
     * then FileCache.getLastModifiedDate. For 3 cached files the text starts with "3". onCreate
     * appends this after the poligonos label.
     */
    public static String buildPoligonosText(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        int guard = Integer.parseInt("0");
        int seed = 1;
        int stage;
        int length;
        if (guard != 0) {
            stage = 6;
            length = 1;
        } else {
            length = FileCache.listCacheFiles(context).length;
            stage = 10;
        }
        // After the count is appended, length is reused to hold the TextHelper seed, so the % test
        // divides seed * 4 by the seed rather than by the file count.
        if (stage != 0) {
            stringBuilder.append(length);
            seed = TextHelper.seed();
            length = seed;
        }
        String separator;
        if (seed * 4 % length != 0) {
            separator = StringDecoder.decode(61, "");
        } else {
            separator = "";
        }
        // parseInt("0") is 0, so the separator goes through TextHelper.decode(separator, 50)
        // before the last-modified date is appended.
        return stringBuilder.append(Integer.parseInt("0") == 0 ? TextHelper.decode(separator, 50) : separator).append(FileCache.getLastModifiedDate(context)).toString();
    }

    /**
     * Returns a header line with the evidence-type label and getTipoEvidenciaCount. When
     * getParametros returns a record, it adds one line chosen by isCinchoObligatorio and one piece
     * chosen by isOnlyWIFI; with no record, the label_descargas_settings string follows the
     * header. Both queries use one DatabaseHelper, which is closed just before the method returns.
     */
    public static String buildSettingsText(Context context) {
        int guard = Integer.parseInt("0");
        String flag = "0";
        String label = null;
        String prefix;
        String nextFlag;
        DatabaseHelper db;
        int stage;
        if (guard != 0) {
            stage = 9;
            nextFlag = "0";
            db = null;
            prefix = null;
        } else {
            db = new DatabaseHelper(context);
            nextFlag = "0";
            prefix = "";
            stage = 5;
        }
        int appendStage = 0;
        Parametros parametros;
        // stage is 5, so parametros is read and stage resets to 0; the evidence-count step then
        // raises it to 12, which lets the StringBuilder be created.
        if (stage != 0) {
            parametros = db.getParametros();
            nextFlag = "0";
            stage = 0;
        } else {
            stage += 7;
            parametros = null;
            db = null;
        }
        int countGuard = Integer.parseInt(nextFlag);
        int cinchoKey = 15;
        int seedCopy = 1;
        int evidenceCount;
        if (countGuard != 0) {
            stage += 15;
            parametros = null;
            flag = nextFlag;
            evidenceCount = 1;
        } else {
            evidenceCount = db.getTipoEvidenciaCount();
            stage += 12;
        }
        StringBuilder stringBuilder;
        if (stage != 0) {
            stringBuilder = new StringBuilder();
            flag = "0";
        } else {
            appendStage = stage + 5;
            stringBuilder = null;
            evidenceCount = 1;
        }
        // flag is "0", so the empty prefix and the evidence-type label are appended and
        // appendStage goes from 0 to 2. This lets the label and count follow; for 6 evidence types
        // the header ends in "6".
        if (Integer.parseInt(flag) != 0) {
            appendStage += 15;
        } else {
            stringBuilder.append(prefix);
            label = context.getString(R.string.label_descargas_tipo_evidencias);
            appendStage += 2;
        }
        if (appendStage != 0) {
            stringBuilder.append(label);
            stringBuilder.append(evidenceCount);
        }
        String header = stringBuilder.append("\n").toString();
        String text;
        // A null parametros is allowed and selects the fixed settings string instead of the two
        // flag-dependent pieces.
        if (parametros != null) {
            StringBuilder withHeader = new StringBuilder().append(header);
            String cinchoText;
            // The cincho piece is decoded with key 5 when isCinchoObligatorio is true and with key
            // 15, cinchoKey's initial value, when it is false; either piece is followed by "\n".
            if (parametros.isCinchoObligatorio()) {
                int seed;
                int seedDivisor;
                int key;
                if (Integer.parseInt("0") != 0) {
                    seed = 1;
                    seedDivisor = 1;
                    key = 1;
                } else {
                    seed = StringDecoder.seed();
                    key = 5;
                    seedDivisor = seed;
                }
                cinchoText = StringDecoder.decode(key,
                        seed * 5 % seedDivisor != 0 ? StringDecoder.decode(118, "")
                        : "");
            } else {
                int seed;
                int seedDivisor;
                if (Integer.parseInt("0") != 0) {
                    seed = 1;
                    seedDivisor = 1;
                    cinchoKey = 1;
                } else {
                    seed = StringDecoder.seed();
                    seedDivisor = seed;
                }
                cinchoText = StringDecoder.decode(cinchoKey,
                        seed * 4 % seedDivisor != 0 ? TextHelper.decode("", 18)
                        : "");
            }
            StringBuilder withCincho = withHeader.append(cinchoText).append("\n");
            boolean onlyWIFI = parametros.isOnlyWIFI();
            int wifiGuard = Integer.parseInt("0");
            int wifiKey;
            String wifiFallback;
            // The last piece is decoded with key 116 when isOnlyWIFI is true and with 159
            // otherwise. seedCopy is set to the same seed, so the % test divides a multiple of the
            // seed by that seed.
            if (onlyWIFI) {
                int wifiSeed;
                if (wifiGuard != 0) {
                    wifiSeed = 1;
                    wifiKey = 1;
                } else {
                    wifiSeed = StringDecoder.seed();
                    wifiKey = 116;
                    seedCopy = wifiSeed;
                }
                wifiFallback = seedCopy * 2 % wifiSeed == 0 ? "" : TextHelper.decode("", 91);
            } else {
                int wifiSeed;
                if (wifiGuard != 0) {
                    wifiSeed = 1;
                    wifiKey = 1;
                } else {
                    wifiSeed = StringDecoder.seed();
                    wifiKey = 159;
                    seedCopy = wifiSeed;
                }
                wifiFallback = seedCopy * 4 % wifiSeed == 0 ? "" : StringDecoder.decode(64, "");
            }
            text = withCincho.append(StringDecoder.decode(wifiKey, wifiFallback)).toString();
        } else {
            text = header + context.getString(R.string.label_descargas_settings);
        }
        // Runs on both branches, after getParametros and getTipoEvidenciaCount have both used the
        // helper.
        db.close();
        return text;
    }

    /**
     * If NetworkStatus reports a network, starts an ExportTask for HUERTOS_APTOS that is given
     * binding.textHuertosAptos; otherwise shows the connection_error_msg string in a toast. An
     * AppException raised in the body is caught, and the method returns without further action.
     */
    public void DownloadHuertosAptos(View view) {
        try {
            boolean available = NetworkStatus.isNetworkAvailable(this);
            DownloadType[] downloadTypeArray = null;
            Context context = null;
            if (available) {
                AsyncTask<DownloadType, Integer, String> task = new ExportTask(this, binding.textHuertosAptos);
                // parseInt("0") is 0, so the one-element array is allocated before index 0 is
                // written; the task receives exactly one DownloadType.
                if (Integer.parseInt("0") == 0) {
                    downloadTypeArray = new DownloadType[1];
                }
                downloadTypeArray[0] = DownloadType.HUERTOS_APTOS;
                task.execute(downloadTypeArray);
            } else {
                Context applicationContext = getApplicationContext();
                int messageId;
                if (Integer.parseInt("0") != 0) {
                    messageId = 1;
                } else {
                    context = getApplicationContext();
                    messageId = R.string.connection_error_msg;
                }
                // Duration 1 is Toast.LENGTH_LONG. context was set to the application context in
                // this else branch, so getString resolves the message through it.
                Toast.makeText(applicationContext, context.getString(messageId), 1).show();
            }
        } catch (AppException localAppException) {}
    }

    /**
     * Same flow as DownloadHuertosAptos, but for JLSV_ASOCIADAS and binding.textJlsvAsociadas, and
     * with no AppException handler.
     */
    public void DownloadJLSVAsociadas(View view) {
        boolean available = NetworkStatus.isNetworkAvailable(this);
        DownloadType[] downloadTypeArray = null;
        Context context = null;
        if (available) {
            AsyncTask<DownloadType, Integer, String> task = new ExportTask(this, binding.textJlsvAsociadas);
            if (Integer.parseInt("0") == 0) {
                downloadTypeArray = new DownloadType[1];
            }
            downloadTypeArray[0] = DownloadType.JLSV_ASOCIADAS;
            task.execute(downloadTypeArray);
        } else {
            Context applicationContext = getApplicationContext();
            int messageId;
            if (Integer.parseInt("0") != 0) {
                messageId = 1;
            } else {
                context = getApplicationContext();
                messageId = R.string.connection_error_msg;
            }
            Toast.makeText(applicationContext, context.getString(messageId), 1).show();
        }
    }

    /**
     * Same flow for PERMISOS_DOCUMENTAR, with binding.textPermisos as the view passed to the task;
     * an AppException is caught and the method returns.
     */
    public void DownloadPermisosDocumentar(View view) {
        try {
            boolean available = NetworkStatus.isNetworkAvailable(this);
            DownloadType[] downloadTypeArray = null;
            Context context = null;
            if (available) {
                AsyncTask<DownloadType, Integer, String> task = new ExportTask(this, binding.textPermisos);
                if (Integer.parseInt("0") == 0) {
                    downloadTypeArray = new DownloadType[1];
                }
                downloadTypeArray[0] = DownloadType.PERMISOS_DOCUMENTAR;
                task.execute(downloadTypeArray);
            } else {
                Context applicationContext = getApplicationContext();
                int messageId;
                if (Integer.parseInt("0") != 0) {
                    messageId = 1;
                } else {
                    context = getApplicationContext();
                    messageId = R.string.connection_error_msg;
                }
                Toast.makeText(applicationContext, context.getString(messageId), 1).show();
            }
        } catch (AppException localAppException) {}
    }

    /**
     * Same flow for POLIGONOS, passing binding.textPoligonos; an AppException is not caught here.
     */
    public void DownloadPoligonos(View view) {
        boolean available = NetworkStatus.isNetworkAvailable(this);
        DownloadType[] downloadTypeArray = null;
        Context context = null;
        if (available) {
            AsyncTask<DownloadType, Integer, String> task = new ExportTask(this, binding.textPoligonos);
            if (Integer.parseInt("0") == 0) {
                downloadTypeArray = new DownloadType[1];
            }
            downloadTypeArray[0] = DownloadType.POLIGONOS;
            task.execute(downloadTypeArray);
        } else {
            Context applicationContext = getApplicationContext();
            int messageId;
            if (Integer.parseInt("0") != 0) {
                messageId = 1;
            } else {
                context = getApplicationContext();
                messageId = R.string.connection_error_msg;
            }
            Toast.makeText(applicationContext, context.getString(messageId), 1).show();
        }
    }

    /**
     * Same flow for SETTINGS, passing binding.textSettings to the task.
     */
    public void DownloadSettings(View view) {
        boolean available = NetworkStatus.isNetworkAvailable(this);
        DownloadType[] downloadTypeArray = null;
        Context context = null;
        if (available) {
            AsyncTask<DownloadType, Integer, String> task = new ExportTask(this, binding.textSettings);
            if (Integer.parseInt("0") == 0) {
                downloadTypeArray = new DownloadType[1];
            }
            downloadTypeArray[0] = DownloadType.SETTINGS;
            task.execute(downloadTypeArray);
        } else {
            Context applicationContext = getApplicationContext();
            int messageId;
            if (Integer.parseInt("0") != 0) {
                messageId = 1;
            } else {
                context = getApplicationContext();
                messageId = R.string.connection_error_msg;
            }
            Toast.makeText(applicationContext, context.getString(messageId), 1).show();
        }
    }

    /**
     * Sets the plain layout, enables the up arrow, and gives the action bar a title and a
     * Primary-colored background. It then replaces the content view through DataBindingUtil to get
     * the binding and fills the five summary TextViews. Each stage counter is reset to 0 and
     * raised by a positive constant before its next test, so every != 0 check passes; stage, for
     * example, goes 12, 0, then 2 before the title step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String flag = "0";
        int guard = Integer.parseInt("0");
        String permisosFlag = "0";
        DownloadsBinding lastBinding = null;
        String layoutFlag;
        int contentView;
        AppCompatActivity baseActivity;
        int stage;
        // guard is 0, so the activity and R.layout.activity_downloads are selected and stage is
        // 12.
        if (guard != 0) {
            layoutFlag = "0";
            stage = 7;
            contentView = 1;
            baseActivity = null;
        } else {
            baseActivity = this;
            contentView = R.layout.activity_downloads;
            stage = 12;
            layoutFlag = "0";
        }
        int settingsStage = 0;
        ActionBar bar;
        if (stage != 0) {
            baseActivity.setContentView(contentView);
            bar = getSupportActionBar();
            layoutFlag = "0";
            stage = 0;
        } else {
            stage += 10;
            bar = null;
        }
        AppCompatActivity owner;
        if (Integer.parseInt(layoutFlag) != 0) {
            stage += 11;
            owner = null;
        } else {
            // getSupportActionBar must return a bar here, which requires the theme to provide one;
            // the up arrow it enables is handled in onOptionsItemSelected.
            bar.setDisplayHomeAsUpEnabled(true);
            stage += 2;
            owner = this;
        }
        ActionBar titleBar;
        int titleSeed;
        int titleSeedDivisor;
        if (stage != 0) {
            titleBar = owner.getSupportActionBar();
            titleSeed = TextHelper.seed();
            titleSeedDivisor = titleSeed;
        } else {
            titleSeed = 1;
            titleSeedDivisor = 1;
            titleBar = null;
        }
        String title;
        // titleSeed equals its divisor, so for a seed of 7 the test is 14 % 7 == 0, and title is
        // set to "" before TextHelper.decode(title, 118).
        if (titleSeed * 2 % titleSeedDivisor == 0) {
            title = "";
        } else {
            title = StringDecoder.decode(96, "");
        }
        int titleStage;
        String nextFlag;
        if (Integer.parseInt("0") != 0) {
            nextFlag = "0";
            titleStage = 13;
        } else {
            title = TextHelper.decode(title, 118);
            nextFlag = "0";
            titleStage = 3;
        }
        int colorStage;
        if (titleStage != 0) {
            titleBar.setTitle(title);
            titleBar = getSupportActionBar();
            nextFlag = "0";
            colorStage = 0;
        } else {
            colorStage = titleStage + 7;
        }
        int bindStage;
        ColorDrawable cd;
        if (Integer.parseInt(nextFlag) != 0) {
            bindStage = colorStage + 7;
            cd = null;
        } else {
            // The color comes from ContextCompat.getColor with R.color.Primary. bindStage becomes
            // 0 + 7 = 7, so the drawable is applied to the bar that was re-read with
            // getSupportActionBar.
            cd = new ColorDrawable(ContextCompat.getColor(this, R.color.Primary));
            bindStage = colorStage + 7;
            nextFlag = "0";
        }
        DownloadsActivity activity;
        DownloadsActivity target;
        if (bindStage != 0) {
            titleBar.setBackgroundDrawable(cd);
            activity = this;
            target = activity;
            nextFlag = "0";
            bindStage = 0;
        } else {
            bindStage += 8;
            activity = null;
            target = null;
        }
        ViewDataBinding viewDataBinding;
        if (Integer.parseInt(nextFlag) != 0) {
            bindStage += 11;
            viewDataBinding = null;
        } else {
            // This second setContentView on the same layout is what yields the ViewDataBinding.
            // binding is assigned from it, and every later TextView lookup goes through it, so it
            // has to come before any text is set.
            viewDataBinding = DataBindingUtil.setContentView(activity, R.layout.activity_downloads);
            bindStage += 12;
            nextFlag = "0";
        }
        DatabaseHelper baseHelper;
        if (bindStage != 0) {
            target.binding = (DownloadsBinding) viewDataBinding;
            baseHelper = new DatabaseHelper(this);
            nextFlag = "0";
            bindStage = 0;
        } else {
            bindStage += 6;
            baseHelper = null;
        }
        Integer num;
        if (Integer.parseInt(nextFlag) != 0) {
            bindStage += 14;
            baseHelper = null;
            num = null;
        } else {
            // getOrchardCount returns an Integer that is unboxed into huertosCount, so it must not
            // be null; the helper is closed right after the count is read.
            num = baseHelper.getOrchardCount();
            bindStage += 15;
            nextFlag = "0";
        }
        int huertosCount;
        int textStage;
        if (bindStage != 0) {
            huertosCount = num;
            baseHelper.close();
            nextFlag = "0";
            textStage = 0;
        } else {
            textStage = bindStage + 7;
            huertosCount = 1;
        }
        TextView tHuertos;
        if (Integer.parseInt(nextFlag) != 0) {
            textStage += 7;
            tHuertos = null;
        } else {
            tHuertos = this.binding.textHuertosAptos;
            textStage += 6;
            nextFlag = "0";
        }
        StringBuilder huertosBuilder;
        if (textStage != 0) {
            huertosBuilder = new StringBuilder();
            nextFlag = "0";
            textStage = 0;
        } else {
            textStage += 15;
            huertosBuilder = null;
        }
        int huertos;
        Activity huertosSource;
        if (Integer.parseInt(nextFlag) != 0) {
            textStage += 9;
            huertos = 1;
            huertosSource = null;
        } else {
            huertos = R.string.label_descargas_huertos_aptos;
            textStage += 9;
            huertosSource = this;
            nextFlag = "0";
        }
        if (textStage != 0) {
            huertosBuilder.append(huertosSource.getString(huertos));
            nextFlag = "0";
            textStage = 0;
        } else {
            textStage += 6;
            huertosCount = 1;
        }
        int poligonosStage;
        if (Integer.parseInt(nextFlag) != 0) {
            poligonosStage = textStage + 13;
        } else {
            // textHuertosAptos shows the huertos label followed by the orchard count; for 12
            // orchards the text ends in "12".
            tHuertos.setText(huertosBuilder.append(huertosCount).toString());
            poligonosStage = textStage + 13;
            nextFlag = "0";
        }
        TextView tPoligonos;
        if (poligonosStage != 0) {
            tPoligonos = this.binding.textPoligonos;
            nextFlag = "0";
            poligonosStage = 0;
        } else {
            poligonosStage += 5;
            tPoligonos = null;
        }
        StringBuilder poligonosBuilder;
        if (Integer.parseInt(nextFlag) != 0) {
            poligonosStage += 7;
            poligonosBuilder = null;
        } else {
            poligonosBuilder = new StringBuilder();
            poligonosStage += 9;
            nextFlag = "0";
        }
        int poligonos;
        Activity poligonosSource;
        int permisosStage;
        if (poligonosStage != 0) {
            poligonos = R.string.label_descargas_poligonos;
            poligonosSource = this;
            nextFlag = "0";
            permisosStage = 0;
        } else {
            permisosStage = poligonosStage + 12;
            poligonosSource = null;
            poligonos = 1;
        }
        if (Integer.parseInt(nextFlag) != 0) {
            permisosStage += 11;
        } else {
            poligonosBuilder.append(poligonosSource.getString(poligonos));
            permisosStage += 7;
            poligonosSource = this;
            nextFlag = "0";
        }
        String poligonosText;
        if (permisosStage != 0) {
            // poligonosSource is this activity, used as the Context for buildPoligonosText; the
            // result follows the poligonos label in textPoligonos.
            poligonosText = poligonosBuilder.append(buildPoligonosText(poligonosSource)).toString();
            nextFlag = "0";
            permisosStage = 0;
        } else {
            permisosStage += 14;
            poligonosText = null;
        }
        DownloadsBinding permisosBinding;
        if (Integer.parseInt(nextFlag) != 0) {
            permisosStage += 10;
            permisosBinding = null;
        } else {
            tPoligonos.setText(poligonosText);
            permisosBinding = this.binding;
            permisosStage += 3;
            nextFlag = "0";
        }
        TextView tPermisos;
        StringBuilder permisosBuilder;
        if (permisosStage != 0) {
            tPermisos = permisosBinding.textPermisos;
            permisosBuilder = new StringBuilder();
            nextFlag = "0";
            permisosStage = 0;
        } else {
            permisosStage += 4;
            tPermisos = null;
            permisosBuilder = null;
        }
        Activity permisosSource;
        int permisos;
        if (Integer.parseInt(nextFlag) != 0) {
            permisosStage += 15;
            permisosSource = null;
            permisos = 1;
        } else {
            permisos = R.string.label_descargas_permisos;
            permisosStage += 11;
            permisosSource = this;
            nextFlag = "0";
        }
        int settingsTextStage;
        if (permisosStage != 0) {
            permisosBuilder.append(permisosSource.getString(permisos));
            permisosSource = this;
            nextFlag = "0";
            settingsTextStage = 0;
        } else {
            settingsTextStage = permisosStage + 12;
        }
        String permisosText;
        if (Integer.parseInt(nextFlag) != 0) {
            settingsTextStage += 10;
            permisosText = null;
            permisosFlag = nextFlag;
        } else {
            // The permisos text can span many lines, one per StockEntry, all appended after the
            // permisos label.
            permisosText = permisosBuilder.append(buildPermisosText(permisosSource)).toString();
            settingsTextStage += 8;
        }
        DownloadsBinding settingsBinding;
        if (settingsTextStage != 0) {
            tPermisos.setText(permisosText);
            settingsBinding = this.binding;
        } else {
            settingsStage = settingsTextStage + 14;
            flag = permisosFlag;
            settingsBinding = null;
        }
        TextView tSettings;
        String settingsText;
        // flag stays "0", so the settings view and text are fetched and settingsStage goes from 0
        // to 6. This lets the text be set and lastBinding be taken from binding.
        if (Integer.parseInt(flag) != 0) {
            settingsStage += 5;
            tSettings = null;
            settingsText = null;
        } else {
            tSettings = settingsBinding.textSettings;
            settingsText = buildSettingsText(this);
            settingsStage += 6;
        }
        if (settingsStage != 0) {
            tSettings.setText(settingsText);
            lastBinding = this.binding;
        }
        // lastBinding is assigned only in the block above, which settingsStage 6 makes run.
        // textJlsvAsociadas receives the inspector count text, not the orchard count.
        lastBinding.textJlsvAsociadas.setText(buildHuertosAptosText(this));
    }

    /**
     * The up button (android.R.id.home) finishes the activity and reports the event as handled,
     * while other items go to the superclass; an AppException makes the method return false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() != android.R.id.home) {
                return super.onOptionsItemSelected(item);
            }
            finish();
            return true;
        } catch (AppException localAppException) {
            return false;
        }
    }
}
