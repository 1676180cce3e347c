/*
 * String helpers for padding, joining and splitting. Single-character padding of up to 8192
 * characters is served from a per-character cache of repeated strings that grows by doubling.
 * Longer padding, and padding with multi-character sequences, fills a char array by cycling the
 * pad sequence. split trims each piece, and join separates elements with a comma.
 */
package app.admin;

/**
 * Used for: rightPad, leftPad, repeat, isEmpty
 */
public final class StringUtils
{
   /**
    * Indexed by the char value itself; Character.MAX_VALUE slots cover indices 0 through 65534.
    * Slot 32, the space character, starts with a run of spaces.
    */
   private static final String[] PAD_CACHE;
   static
   {
      PAD_CACHE = new String[Character.MAX_VALUE];
      PAD_CACHE[32] = "                                                                ";
   }

   private static boolean isEmpty(String str)
   {
      return str == null || str.length() == 0;
   }

   /**
    * Starts from the cached string for ch, or a single ch, and doubles it until it holds at least
    * count characters. The result is stored back and its first count characters are returned. For
    * count 5 and 'x' with no cache: x, xx, xxxx, xxxxxxxx, giving "xxxxx" and caching eight.
    */
   private static String repeat(int count, char ch)
   {
      String str = PAD_CACHE[ch];
      if (str == null)
      {
         str = String.valueOf(ch);
      }

      while (str.length() < count)
      {
         str = str.concat(str);
      }

      PAD_CACHE[ch] = str;
      return str.substring(0, count);
   }

   public static String rightPad(String str, int size, char padChar)
   {
      if (str == null)
      {
         return null;
      }
      else
      {
         // A negative or zero shortfall returns the input unchanged, even when it is longer than
         // size.
         int pads = size - str.length();
         if (pads <= 0)
         {
            return str;
         }
         else
         {
            // Past 8192 the String overload is used. Its char-array loop handles that length,
            // since its own single-character shortcut applies only up to 8192.
            return pads > 8192 ? rightPad(str, size, String.valueOf(padChar)) : str.concat(repeat(pads, padChar));
         }
      }
   }

   public static String rightPad(String str, int size, String padString)
   {
      if (str == null)
      {
         return null;
      }
      else
      {
         // A null or empty pad string pads with spaces.
         String padSeq = isEmpty(padString) ? " " : padString;
         int padLen = padSeq.length();
         int pads = size - str.length();
         if (pads <= 0)
         {
            return str;
         }
         else if (padLen == 1 && pads <= 8192)
         {
            return rightPad(str, size, padSeq.charAt(0));
         }
         else if (pads == padLen)
         {
            return str.concat(padSeq);
         }
         else if (pads < padLen)
         {
            // Takes only part of the sequence; "ab" padded to 4 with "xyz" needs 2 characters,
            // giving "abxy".
            return str.concat(padSeq.substring(0, pads));
         }
         else
         {
            char[] padding = new char[pads];
            char[] padChars = padSeq.toCharArray();

            // Cycles through the sequence; "ab" padded to 7 with "xy" needs 5 characters, giving
            // "abxyxyx".
            for (int i = 0; i < pads; ++i)
            {
               padding[i] = padChars[i % padLen];
            }

            return str.concat(new String(padding));
         }
      }
   }

   public static String leftPad(String str, int size, char padChar)
   {
      if (str == null)
      {
         return null;
      }
      else
      {
         int pads = size - str.length();
         if (pads <= 0)
         {
            return str;
         }
         else if (pads > 8192)
         {
            // Long paddings are built directly instead of through the cache
            String padString = String.valueOf(padChar);
            String padSeq = isEmpty(padString) ? " " : padString;
            int padLen = padSeq.length();
            if (padLen == 1 && pads <= 8192)
            {
               return leftPad(str, size, padSeq.charAt(0));
            }
            else if (pads == padLen)
            {
               return padSeq.concat(str);
            }
            else if (pads < padLen)
            {
               return padSeq.substring(0, pads).concat(str);
            }
            else
            {
               // Fills all pads with the one pad character and places them before str.
               char[] padding = new char[pads];
               char[] padChars = padSeq.toCharArray();

               for (int i = 0; i < pads; ++i)
               {
                  padding[i] = padChars[i % padLen];
               }

               return new String(padding).concat(str);
            }
         }
         else
         {
            // Up to 8192 pad characters come from the cache and go in front.
            return repeat(pads, padChar).concat(str);
         }
      }
   }

   /**
    * Joins with a bare comma and no trailing comma. Null elements appear as "null", an empty array
    * gives "", and a null array throws NullPointerException.
    */
   public static String join(Object[] array)
   {
      String delimiter = ",";
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < array.length; i++)
      {
         sb.append(array[i]);
         if (i < array.length - 1)
         {
            sb.append(delimiter);
         }
      }
      return sb.toString();
   }

   public static String[] split(String value)
   {
      return split(value, ",");
   }

   /**
    * The separator is a regular expression, so characters such as "." or "|" need escaping. A null
    * value gives null. Pieces are trimmed, and trailing empty pieces are dropped by String.split:
    * "a, b,," gives ["a", "b"].
    */
   public static String[] split(String value, String regex)
   {
      if (value == null)
      {
         return null;
      }
      String[] values = value.split(regex);
      for (int i = 0; i < values.length; i++)
      {
         if (values[i] != null)
            values[i] = values[i].trim();
      }
      return values;
   }

}
