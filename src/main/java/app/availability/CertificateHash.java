/*
 * Holds a 25-byte certificate and compares it with other AccountAccessor objects over the account
 * RPC interface. The constructor computes the array hash once, and that hash also serves as the
 * status code. equals first checks the other side's status code against this hash, and only then
 * unwraps the other side's resolution to compare the full bytes. Subclasses supply the bytes
 * through getCertificateBytes, and getResolution wraps those same bytes so that another instance
 * can read them back.
 */
package app.availability;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import app.account.rpc.AccountAccessor;
import app.account.rpc.AccountAccessorStub;
import app.account.rpc.Preconditions;
import app.lifecycle.ObjectWrapper;
import app.lifecycle.RemoteService;
import app.location.TextHelper;
import strings.StringDecoder;

abstract class CertificateHash extends AccountAccessorStub
{
    private int hash;

    protected CertificateHash(byte[] certificate)
    {
        // Any other length throws through Preconditions, so every instance holds a 25-byte
        // certificate.
        Preconditions.checkArgument(certificate.length == 25);
        // Computed only here, and both hashCode and getStatusCode return it. It must therefore
        // equal Arrays.hashCode of whatever getCertificateBytes returns, or equals between two
        // instances fails at the hash check.
        hash = Arrays.hashCode(certificate);
    }

    abstract byte[] getCertificateBytes();

    @Override
    public boolean equals(Object obj)
    {
        if (obj != null && (obj instanceof AccountAccessor))
        {
            try
            {
                AccountAccessor accessor = (AccountAccessor)obj;
                // Cheap pre-check: differing hashes mean differing bytes, so the remote byte fetch
                // is skipped.
                if (accessor.getStatusCode() != hashCode())
                {
                    return false;
                }
                RemoteService wrapped = accessor.getResolution();
                if (wrapped == null)
                {
                    return false;
                }
                // The resolution is expected to wrap a byte array, which is what getResolution
                // produces on this side.
                byte[] bytes = (byte[])ObjectWrapper.unwrap(wrapped);
                return Arrays.equals(getCertificateBytes(), bytes);
            }
            catch (RemoteException e)
            {
                // A remote failure is logged with a decoded tag and message, and the comparison
                // then counts as not equal.
                int parsed = Integer.parseInt("0");
                int seed = 1;
                int tagKey;
                int tagSeed;
                if (parsed != 0)
                {
                    tagKey = 1;
                    tagSeed = 1;
                } else
                {
                    tagKey = 60;
                    tagSeed = StringDecoder.randomOffset();
                }
                String tag = StringDecoder.decode(tagKey, tagSeed * 2 % tagSeed != 0 ? StringDecoder.decode(80, "") : "");
                int step;
                int messageKey;
                if (Integer.parseInt("0") != 0)
                {
                    step = 4;
                    messageKey = 1;
                } else
                {
                    messageKey = -27;
                    step = 11;
                }
                int factor;
                int divisor;
                if (step != 0)
                {
                    seed = StringDecoder.randomOffset();
                    factor = 2;
                    divisor = seed;
                } else
                {
                    factor = 1;
                    divisor = 1;
                }
                String message = StringDecoder.decode(messageKey, seed * factor % divisor != 0 ? StringDecoder.decode(87, "") : "");
                Log.e(tag, message, e);
                return false;
            }
        } else
        {
            return false;
        }
    }

    @Override
    public final int getStatusCode()
    {
        return hashCode();
    }

    @Override
    public int hashCode()
    {
        return hash;
    }

    protected static byte[] stringToBytes(String text)
    {
        try
        {
            int seed = TextHelper.randomOffset();
            // The charset name comes from TextHelper.decodeString; if that name is unsupported,
            // the failure surfaces as an AssertionError.
            return text.getBytes(TextHelper.decodeString(seed * 4 % seed != 0 ? TextHelper.decodeString("", 38) : "", 6));
        }
        catch (UnsupportedEncodingException e)
        {
            throw new AssertionError(e);
        }
    }

    @Override
    public final RemoteService getResolution()
    {
        try
        {
            // If wrapping throws ProviderException, null is returned, and equals on the other side
            // treats a null resolution as no match.
            return ObjectWrapper.wrap(getCertificateBytes());
        }
        catch (ProviderException e)
        {
            return null;
        }
    }
}
