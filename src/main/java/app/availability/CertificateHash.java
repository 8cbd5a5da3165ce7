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

    protected CertificateHash(byte abyte0[])
    {
        Preconditions.checkArgument(abyte0.length == 25);
        hash = Arrays.hashCode(abyte0);
    }

    abstract byte[] getCertificateBytes();

    @Override
    public boolean equals(Object obj)
    {
        if (obj != null && (obj instanceof AccountAccessor))
        {
            try
            {
                AccountAccessor accountaccessor = (AccountAccessor)obj;
                if (accountaccessor.getStatusCode() != hashCode())
                {
                    return false;
                }
                RemoteService remoteservice = accountaccessor.getResolution();
                boolean flag = false;
                if (remoteservice == null)
                {
                    return false;
                }
                byte abyte0[] = (byte[])ObjectWrapper.unwrap(remoteservice);
                flag = Arrays.equals(getCertificateBytes(), abyte0);
                return flag;
            }
            catch (RemoteException remoteexception)
            {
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
                Log.e(tag, message, remoteexception);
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

    protected static byte[] stringToBytes(String s1)
    {
        try
        {
            int i1 = TextHelper.randomOffset();
            return s1.getBytes(TextHelper.decodeString(i1 * 4 % i1 != 0 ? TextHelper.decodeString("", 38) : "", 6));
        }
        catch (UnsupportedEncodingException unsupportedencodingexception)
        {
            throw new AssertionError(unsupportedencodingexception);
        }
    }

    @Override
    public final RemoteService getResolution()
    {
        try
        {
            return ObjectWrapper.wrap(getCertificateBytes());
        }
        catch (ProviderException providerexception)
        {
            return null;
        }
    }
}
