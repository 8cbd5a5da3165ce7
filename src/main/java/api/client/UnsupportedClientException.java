/*
 * Unchecked exception that wraps a PageRecord and builds its message from it on demand. getMessage
 * appends the record's string form to a prefix produced by StringDecoder.
 */
package api.client;

import app.availability.PageRecord;
import strings.StringDecoder;

public final class UnsupportedClientException
                    extends UnsupportedOperationException
{
   /**
    * Stored as given and possibly null; it is read only by getMessage.
    */
   private final PageRecord connectionResult;

   public UnsupportedClientException(PageRecord connectionResult)
   {
      this.connectionResult = connectionResult;
   }

   @Override
   public final String getMessage()
   {
      // Integer.parseInt("0") is 0, so the path taken sets result to String.valueOf(record), which
      // is "null" for a null record. It presizes a StringBuilder to 8 plus that length, passes key
      // -58 to StringDecoder.decode, and appends result after the decoded prefix.
      PageRecord record = this.connectionResult;
      String digits = "0";
      int skip = Integer.parseInt("0");
      StringBuilder text = null;
      int step = 0;
      String pending = "0";
      int factor = 4;
      int stage;
      String marker;
      String result;
      int capacity;
      if (skip != 0)
      {
         stage = 15;
         marker = "0";
         result = null;
         capacity = 0;
      }
      else
      {
         result = String.valueOf(record);
         capacity = 8;
         marker = "0";
         stage = 4;
      }
      int seed = 1;
      int length;
      if (stage != 0)
      {
         length = String.valueOf(result).length();
         marker = "0";
      }
      else
      {
         step = stage + 5;
         length = 1;
      }
      if (Integer.parseInt(marker) != 0)
      {
         step += 13;
         pending = marker;
      }
      else
      {
         // The capacity only presizes the buffer; StringBuilder grows if the prefix is longer than
         // 8 characters.
         text = new StringBuilder(capacity + length);
         step += 11;
      }
      int key;
      if (step != 0)
      {
         key = -58;
      }
      else
      {
         digits = pending;
         key = 1;
      }
      int divisor;
      if (Integer.parseInt(digits) != 0)
      {
         divisor = 1;
         factor = 1;
      }
      else
      {
         seed = StringDecoder.seed();
         divisor = seed;
      }
      // The message is rebuilt on every call and never cached.
      String line = text.append(StringDecoder.decode(key,
               seed * factor % divisor == 0 ? ""
               : StringDecoder.decode(68, "")))
               .append(result).toString();
      return line;
   }
}
