/*
 * Defines a protobuf-lite message with three fields (an int version, a KeyParams params message
 * and a bytes key value) on Tink's shaded GeneratedMessageLite runtime. Callers cannot change a
 * message directly: the private setters are called only from Builder, which copies its working
 * instance before each write. The runtime drives creation, parsing and schema lookup through
 * dynamicMethod, which hands out new instances, builders, a lazily created parser and the message
 * info built from decoded strings. A static DEFAULT_INSTANCE, registered when the class loads, is
 * the template that parseFrom, newBuilder and the parser all start from.
 */
package app.keyset;

import app.location.TextHelper;
import app.util.GuardException;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import strings.StringDecoder;

public final class VersionedKey extends
        GeneratedMessageLite<VersionedKey, VersionedKey.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Private so that new instances come only from the static initializer and the
     * NEW_MUTABLE_INSTANCE case of dynamicMethod.
     */
    private VersionedKey() {
    }

    /**
     * Wire tag number for version; it must stay in step with the message info built in
     * dynamicMethod.
     */
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Holds 0 until a builder sets it or parsing fills it in.
     */
    private int version_;

    public int getVersion() {
        return version_;
    }

    private void setVersion(int value) {
        try {
            version_ = value;
        } catch (GuardException e) {
        }
    }

    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Stays null until set, so readers go through getParams rather than this field.
     */
    private KeyParams params_;

    public KeyParams getParams() {
        try {
            KeyParams params = params_;
            // An unset field falls back to the value of KeyParams.getParams(), so callers receive
            // that value instead of null.
            return params == null ? KeyParams.getParams() : params;
        } catch (GuardException e) {
            return null;
        }
    }

    private void setParams(KeyParams value) {
        try {
            // Calling getClass on the argument throws NullPointerException for null, so params_ is
            // never assigned null.
            value.getClass();
            params_ = value;
        } catch (GuardException e) {
        }
    }

    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Starts as ByteString.EMPTY, so getKeyValue returns an empty ByteString rather than null when
     * no key bytes were set.
     */
    private ByteString keyValue_ = ByteString.EMPTY;

    /**
     * <code>bytes key_value = 3;</code>
     */
    public ByteString getKeyValue() {
        return keyValue_;
    }

    /**
     * <code>bytes key_value = 3;</code>
     */
    private void setKeyValue(ByteString value) {
        try {
            // Same null guard as setParams: a null argument throws before keyValue_ is touched.
            value.getClass();
            keyValue_ = value;
        } catch (GuardException e) {
        }
    }

    /**
     * Delegates to the runtime with DEFAULT_INSTANCE as the template, and throws
     * InvalidProtocolBufferException when the bytes are not a valid encoding of this message.
     */
    public static VersionedKey parseFrom(ByteString data,
                                         ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        } catch (GuardException e) {
            return null;
        }
    }


    public static Builder newBuilder() {
        try {
            // createBuilder reaches the NEW_BUILDER case of dynamicMethod, so the result is always
            // this class's Builder.
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        } catch (GuardException e) {
            return null;
        }
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<VersionedKey, VersionedKey.Builder> implements
            MessageLiteOrBuilder {
        // Construct using app.keyset.VersionedKey.newBuilder()
        private Builder() {
            // Each builder starts from the shared default instance, and copyOnWrite copies it
            // before the first change.
            super(DEFAULT_INSTANCE);
        }


        public Builder setVersion(int value) {
            // copyOnWrite gives the builder its own copy before mutation, so messages already
            // built from it or shared defaults are not altered.
            copyOnWrite();
            (Integer.parseInt("0") != 0 ? null : instance).setVersion(value);
            return this;
        }


        public Builder setParams(KeyParams value) {
            copyOnWrite();
            (Integer.parseInt("0") != 0 ? null : instance).setParams(value);
            return this;
        }


        /**
         * <code>bytes key_value = 3;</code>
         */
        public Builder setKeyValue(ByteString value) {
            copyOnWrite();
            (Integer.parseInt("0") != 0 ? null : instance).setKeyValue(value);
            return this;
        }
    }

    /**
     * Single entry point the lite runtime calls for every per-message operation, chosen by
     * p_methodToInvoke.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke p_methodToInvoke,
            Object p_arg0, Object p_arg1) {
        Object[] messageObjects = null;
        int lastSeed = 1;
        switch (p_methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKey();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                // The field names and the message info string are decoded at runtime.
                int step = 3;
                // Receives one decoded entry per field, in slots 0 to 2, and is passed to
                // newMessageInfo together with the info string.
                Object[] objects = new Object[3];
                int skip = Integer.parseInt("0");
                int infoBase = 0;
                int firstKey;
                Object[] target;
                int index;
                if (skip != 0) {
                    step = 15;
                    firstKey = 256;
                    target = null;
                    index = 1;
                } else {
                    // With skip equal to 0 this branch runs, and firstId becomes 1175 / 196 = 5 by
                    // integer division.
                    firstKey = 1175;
                    target = objects;
                    index = 0;
                }
                int firstId;
                int firstSeed;
                if (step != 0) {
                    firstId = firstKey / 196;
                    firstSeed = StringDecoder.seed();
                } else {
                    firstSeed = 1;
                    firstId = 1;
                }
                String firstField = StringDecoder.decode(firstId,
                        firstSeed * 5 % firstSeed != 0 ? TextHelper.transform("", 91) : "");
                String text = "0";
                int skipSecond = Integer.parseInt("0");
                int lastStep = 5;
                int secondStep;
                int nextIndex;
                if (skipSecond != 0) {
                    secondStep = 13;
                    nextIndex = 0;
                } else {
                    // First decoded entry goes into slot 0, and nextIndex moves on to 1.
                    target[index] = firstField;
                    text = "0";
                    nextIndex = 1;
                    target = objects;
                    secondStep = 5;
                }
                int secondId;
                if (secondStep != 0) {
                    // Second entry is decoded with id 559.
                    secondId = 559;
                    text = "0";
                } else {
                    secondId = 1;
                    nextIndex = 1;
                }
                int secondSeed;
                int secondModulus;
                int secondFactor;
                if (Integer.parseInt(text) != 0) {
                    secondSeed = 1;
                    secondModulus = 1;
                    secondFactor = 1;
                } else {
                    secondSeed = StringDecoder.seed();
                    secondModulus = secondSeed;
                    secondFactor = 2;
                }
                String secondField = StringDecoder.decode(secondId,
                        secondSeed * secondFactor % secondModulus != 0
                                ? TextHelper.transform("", 88) : "");
                String thirdText = "0";
                int thirdStep;
                if (Integer.parseInt("0") != 0) {
                    thirdStep = 4;
                } else {
                    // Second decoded entry fills slot 1, and nextIndex becomes 2 for the third.
                    target[nextIndex] = secondField;
                    thirdText = "0";
                    target = objects;
                    nextIndex = 2;
                    thirdStep = 9;
                }
                int thirdFactorA;
                int thirdFactorB;
                if (thirdStep != 0) {
                    thirdFactorA = 31;
                    thirdFactorB = 45;
                    thirdText = "0";
                } else {
                    thirdFactorA = 0;
                    thirdFactorB = 0;
                }
                int thirdSeed;
                int thirdModulus;
                int thirdId;
                if (Integer.parseInt(thirdText) != 0) {
                    thirdSeed = 1;
                    thirdModulus = 1;
                    thirdId = 1;
                } else {
                    // Third id is 45 * 31 = 1395.
                    thirdId = thirdFactorB * thirdFactorA;
                    thirdSeed = StringDecoder.seed();
                    thirdModulus = thirdSeed;
                }
                String thirdField = StringDecoder.decode(thirdId,
                        thirdSeed * 4 % thirdModulus != 0 ? TextHelper.transform("", 80) : "");
                if (Integer.parseInt("0") == 0) {
                    // Third entry fills slot 2, and the array is published as messageObjects for
                    // the info call.
                    target[nextIndex] = thirdField;
                    infoBase = 16;
                    messageObjects = objects;
                    lastStep = 9;
                }
                int infoId;
                if (lastStep != 0) {
                    lastSeed = StringDecoder.seed();
                    // With infoBase set to 16 above, infoId is 16 + 47 = 63.
                    infoId = infoBase + 47;
                } else {
                    infoId = 1;
                }
                String info = StringDecoder.decode(infoId,
                        lastSeed * 2 % lastSeed == 0 ? ""
                                : TextHelper.transform("", 6));
                // The runtime reads this info string and object array to learn the field layout it
                // uses when parsing and serializing.
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, messageObjects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<VersionedKey> parser = PARSER;
                // Double-checked locking: the first check skips the lock once PARSER exists, and
                // the second check inside the lock keeps two threads from each creating a parser.
                if (parser == null) {
                    synchronized (VersionedKey.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized every time, because this code checks no
                // required fields.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing is memoized, so the runtime's store request is ignored.
                return null;
            default:
                // Any other operation is not supported by this message.
                throw new UnsupportedOperationException();
        }
    }

    private static final VersionedKey DEFAULT_INSTANCE;

    static {
        // Created before registration so that parseFrom, newBuilder and the parser, which all read
        // DEFAULT_INSTANCE, never see null.
        DEFAULT_INSTANCE = new VersionedKey();
        try {
            // Registers the default instance with the runtime under this class.
            GeneratedMessageLite.registerDefaultInstance(
                    VersionedKey.class, DEFAULT_INSTANCE);
        } catch (GuardException e) {
        }
    }

    /**
     * volatile so that a parser published inside the synchronized block is fully visible to
     * threads that read it without taking the lock.
     */
    private static volatile Parser<VersionedKey> PARSER;
}
