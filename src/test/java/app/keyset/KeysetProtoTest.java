package app.keyset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

import org.junit.Test;

public class KeysetProtoTest {

    /**
     * The protos' schema (their message info) is one of the code's hidden strings and decodes to "",
     * so building or parsing either proto runs to Tink's protobuf runtime and stops where it reads it.
     */
    @Test
    public void theKeyProtosRunToTheirHiddenMessageInfo() throws Exception {
        // Both builders get a version and a 16-byte value so that build is reached.
        VersionedKey.Builder key = VersionedKey.newBuilder().setVersion(0).setParams(KeyParams.getParams())
                .setKeyValue(ByteString.copyFromUtf8("0123456789abcdef"));
        VersionedKeyValue.Builder value = VersionedKeyValue.newBuilder().setVersion(0)
                .setKeyValue(ByteString.copyFromUtf8("0123456789abcdef"));
        // Each build is tried on its own; both must fail with a StringIndexOutOfBoundsException as
        // the cause.
        for (Runnable step : new Runnable[] {key::build, value::build}) {
            try {
                step.run();
                fail("a schema was read");
            } catch (RuntimeException e) {
                assertTrue(e.getCause() instanceof StringIndexOutOfBoundsException);
            }
        }
        try {
            // Parsing even empty input must fail too; here the cause's class must match exactly,
            // not be a subclass.
            VersionedKeyValue.parseFrom(ByteString.EMPTY, ExtensionRegistryLite.getEmptyRegistry());
            fail("a schema was read");
        } catch (RuntimeException e) {
            assertEquals(StringIndexOutOfBoundsException.class, e.getCause().getClass());
        }
    }
}
