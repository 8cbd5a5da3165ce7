/*
 * Checks whether a package's signing certificate matches known certificate hashes. getInstance
 * builds one shared instance holding the application context, and seeds ContextHolder on first
 * use. The static check takes the single signature of a PackageInfo, wraps it in TruncatedBytes,
 * and asks each CertificateHash from KeyProviderTable whether it equals that wrapper.
 */
package app.availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import javax.annotation.CheckReturnValue;

import app.account.rpc.Preconditions;
import app.location.TextHelper;

@CheckReturnValue
public class SignatureVerifier
{
    private final Context appContext;
    private static SignatureVerifier instance;

    private SignatureVerifier(Context context)
    {
        appContext = context.getApplicationContext();
    }

    /**
     * A null context throws before the lock is taken. Later calls return the first instance and
     * ignore their context argument.
     */
    public static SignatureVerifier getInstance(Context context)
    {
        Preconditions.checkNotNull(context);
        synchronized (SignatureVerifier.class)
        {
            if (instance == null)
            {
                // ContextHolder is seeded inside the same locked block, so it is set before the
                // first instance becomes visible.
                ContextHolder.initialize(context);
                instance = new SignatureVerifier(context);
            }
        }
        return instance;
    }

    private static CertificateHash matchSignature(PackageInfo packageInfo, CertificateHash... hashes)
    {
        if (packageInfo.signatures == null)
        {
            return null;
        }
        int seed = 1;
        // Zero signers or several signers produce no match, after a warning is logged.
        if (packageInfo.signatures.length != 1)
        {
            int tagSeed = TextHelper.randomOffset();
            String tag;
            if (tagSeed * 5 % tagSeed == 0)
            {
                tag = "";
            } else
            {
                tag = TextHelper.decodeString("", 43);
            }
            int step;
            if (Integer.parseInt("0") != 0)
            {
                step = 6;
            } else
            {
                tag = TextHelper.decodeString(tag, 15);
                step = 13;
            }
            if (step != 0)
            {
                seed = TextHelper.randomOffset();
            }
            String message;
            if (seed * 5 % seed == 0)
            {
                message = "";
            } else
            {
                message = TextHelper.decodeString("", 80);
            }
            Log.w(tag, Integer.parseInt("0") == 0 ? TextHelper.decodeString(message, 165) : message);
            return null;
        }
        TruncatedBytes truncatedBytes = new TruncatedBytes(packageInfo.signatures[0].toByteArray());
        // Order matters here: the first hash in the array that accepts the signature is the one
        // returned.
        for (int i = 0; i < hashes.length; i++)
        {
            if (hashes[i].equals(truncatedBytes))
            {
                return hashes[i];
            }
        }

        return null;
    }

    public static boolean isSignatureValid(PackageInfo packageInfo, boolean allKeys)
    {
        // A null PackageInfo or a null signatures array returns false without any lookup.
        if (packageInfo != null && packageInfo.signatures != null)
        {
            CertificateHash match;
            if (allKeys)
            {
                // With allKeys true every table entry is tried; with false only entry 0 is tried.
                match = matchSignature(packageInfo, KeyProviderTable.keyProviders);
            } else
            {
                match = matchSignature(packageInfo, new CertificateHash[] {
                    KeyProviderTable.keyProviders[0]
                });
            }
            return match != null;
        } else
        {
            return false;
        }
    }
}
