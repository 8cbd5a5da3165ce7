package app.data;

import app.account.rpc.Preconditions;

import com.bumptech.glide.load.engine.Resource;

/** A wrapper class that exposes a bytes in memory via the {@link Resource} interface. */
public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public int getSize() {
        try {
            return data.length;
        } catch (ByteArrayException e) {
            return 0;
        }
    }

    @Override
    public byte[] get() {
        return data;
    }


    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
