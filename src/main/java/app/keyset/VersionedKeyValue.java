/*
 * Protobuf-lite message holding an int version (field 1) and a byte-string key value (field 3).
 * The static block creates and registers a shared default instance, and newBuilder, parseFrom and
 * the Builder constructor all start from it. The protobuf runtime calls dynamicMethod to get new
 * instances, builders, a lazily created parser and the field layout. The Builder copies its
 * message on write, then calls the private setters.
 */
package app.keyset;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import app.location.TextHelper;
import strings.StringDecoder;

public final class VersionedKeyValue extends GeneratedMessageLite<VersionedKeyValue, VersionedKeyValue.Builder> implements MessageLiteOrBuilder {
   public static final int KEY_VALUE_FIELD_NUMBER = 3;
   /**
    * Assigned once in the static block, which must run before newBuilder, parseFrom or any Builder
    * use this field.
    */
   private static VersionedKeyValue DEFAULT_INSTANCE;
   /**
    * Volatile, so the double-checked locking in GET_PARSER publishes a fully built parser to other
    * threads.
    */
   private static volatile Parser<VersionedKeyValue> PARSER;
   public static final int VERSION_FIELD_NUMBER = 1;
   private int version_;
   private ByteString keyValue_;

   private VersionedKeyValue() {
      // Starts as an empty ByteString rather than null, so a fresh message returns a non-null key
      // value.
      this.keyValue_ = ByteString.EMPTY;
   }

   private void setKeyValue(ByteString value) {
      try {
         // Dereferencing value makes a null argument throw NullPointerException before the field
         // changes; that exception is not caught here.
         value.getClass();
         this.keyValue_ = value;
      } catch (ProtoParseException e) {
      }
   }

   private void setVersion(int value) {
      try {
         this.version_ = value;
      } catch (ProtoParseException e) {
      }
   }

   public static VersionedKeyValue.Builder newBuilder() {
      try {
         // The builder's copy starts from the defaults: version 0 and an empty key value.
         return DEFAULT_INSTANCE.createBuilder();
      } catch (ProtoParseException e) {
         return null;
      }
   }

   public static VersionedKeyValue parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      try {
         // Uses the default instance as the prototype; malformed bytes raise
         // InvalidProtocolBufferException.
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
      } catch (ProtoParseException e) {
         return null;
      }
   }

   public ByteString getKeyValue() {
      return this.keyValue_;
   }

   public int getVersion() {
      return this.version_;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      Object[] objects = null;
      int divisor = 1;
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new VersionedKeyValue();
      case NEW_BUILDER:
         return new VersionedKeyValue.Builder();
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER: {
         // Reads once without the lock, then checks again under it, so concurrent first calls
         // create only one parser.
         Parser<VersionedKeyValue> parser = PARSER;
         if (parser == null) {
            synchronized(VersionedKeyValue.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }
         return parser;
      }
      case BUILD_MESSAGE_INFO: {
         // Builds the message info from decoded strings.
         Object[] fields = new Object[2];
         Object[] target;
         int index;
         int firstCheck;
         // Integer.parseInt("0") is 0, so the else branch runs: index 0, target set to fields.
         if(Integer.parseInt("0") != 0) {
            target = null;
            index = 1;
            firstCheck = 1;
         } else {
            index = 0;
            firstCheck = TextHelper.randomOffset();
            target = fields;
         }

         String firstString;
         // For a nonzero value such as 3, 3 * 2 % 3 is 0, so firstString becomes the empty string.
         if(firstCheck * 2 % firstCheck != 0) {
            firstString = TextHelper.decodeString("", 114);
         } else {
            firstString = "";
         }

         target[index] = Integer.parseInt("0") == 0 ? TextHelper.decodeString(firstString, 775) : firstString;
         int flag = Integer.parseInt("0");
         int step = 4;
         int secondCheck;
         int modulus;
         int factor;
         if(flag != 0) {
            secondCheck = 1;
            modulus = 1;
            factor = 1;
         } else {
            secondCheck = TextHelper.randomOffset();
            modulus = secondCheck;
            factor = 4;
         }

         String secondString;
         // Same exact-multiple test: with secondCheck 5 and factor 4, 20 % 5 is 0.
         if(secondCheck * factor % modulus != 0) {
            secondString = TextHelper.decodeString("", 112);
         } else {
            secondString = "";
         }

         if(Integer.parseInt("0") == 0) {
            secondString = TextHelper.decodeString(secondString, -16);
            step = 6;
         }

         // step is 4 or 6 here, so this block runs, fills the second entry and points objects at
         // fields; otherwise objects would stay null.
         if(step != 0) {
            fields[1] = secondString;
            divisor = TextHelper.randomOffset();
            objects = fields;
         }

         String infoString;
         // divisor comes from randomOffset; for example, with 7, 35 % 7 is 0, so infoString is
         // empty.
         if(divisor * 5 % divisor != 0) {
            infoString = StringDecoder.decode(10, "");
         } else {
            infoString = "";
         }

         String info = Integer.parseInt("0") == 0 ? TextHelper.decodeString(infoString, 5) : infoString;
         // objects holds the two field entries, which are read together with the info string.
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_MEMOIZED_IS_INITIALIZED:
         // Reports the message as initialized (1), and the matching setter below ignores its
         // argument.
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   static {
      try {
         // The instance must exist before it is registered, and builders and the parser are
         // created from it.
         DEFAULT_INSTANCE = new VersionedKeyValue();
         GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, DEFAULT_INSTANCE);
      } catch (ProtoParseException e) {
      }
   }

   public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeyValue, VersionedKeyValue.Builder> implements MessageLiteOrBuilder {
      private Builder() {
         super(VersionedKeyValue.DEFAULT_INSTANCE);
      }

      public VersionedKeyValue.Builder setKeyValue(ByteString value) {
         // Copying before the change keeps any message already built from this builder unchanged.
         this.copyOnWrite();
         VersionedKeyValue message;
         if(Integer.parseInt("0") != 0) {
            message = null;
         } else {
            message = this.instance;
         }

         // The private setter rejects a null value before storing it.
         message.setKeyValue(value);
         return this;
      }

      public VersionedKeyValue.Builder setVersion(int value) {
         try {
            // Copies first, as setKeyValue does, then sets the version on the builder's own copy.
            this.copyOnWrite();
            VersionedKeyValue message;
            if(Integer.parseInt("0") != 0) {
               message = null;
            } else {
               message = this.instance;
            }

            message.setVersion(value);
            return this;
         } catch (ProtoParseException e) {
            return null;
         }
      }
   }
}
