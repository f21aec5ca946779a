/*
 * Rebuilds strings from static tables and supplies a SecureRandomSpi backed by a file. The outer
 * class's decodeString and decodeBlocks, and the decodeChars and decodeString helpers in the
 * nested classes, turn table entries into text. They call helper methods found by reflection and
 * kept in the shared MethodCache.cache map under fixed integer keys. SeedSource gathers time,
 * process and build data into a seed, and SeedProvider puts SeedRandom's class name into a
 * Provider. SeedRandom writes that seed to a shared file on first use and then serves bytes read
 * back from the same file. Static initializers assign tables and keys before their first decode,
 * and the decode methods rethrow a helper's failure after unwrapping its cause.
 */
package com.garlerex.connector.sdk.encryption;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.CharIndex;
import com.codec.state.FeistelState;
import com.codec.state.KeyedDecodeState;
import com.codec.state.ReverseDecodeState;
import com.garlerex.connector.sdk.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.Provider;
import java.security.SecureRandomSpi;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MethodCache;

public class AesCbcWithIntegrity {
  /**
   * Lookup table for decodeString: each entry is first mapped through a reflected helper, and the
   * mapped copy is indexed by input byte plus offset.
   */
  public static char[] charTable;
  /**
   * Passed through a reflected helper in decodeString to get the amount subtracted from each
   * looked-up character.
   */
  public static int keySeed;
  public static boolean loggingEnabled;
  /**
   * Gates the character loop in decodeString and is assigned by initFields.
   */
  public static boolean checksEnabled;
  /**
   * Source of the round subkeys for decodeBlocks; it is mapped entry by entry into new arrays and
   * copied, so the block rounds work on a local copy.
   */
  public static int[] intTable;
  /**
   * counterA and counterB are stepped by fixed amounts modulo 128 throughout the outer class, so
   * starting from 0 and 1 they stay within 0 to 127; some branches test the parity of a step.
   */
  public static int counterA;
  public static int counterB = 1;

  static {
    // initFields must run first, because the decodeString and decodeBlocks calls below read the
    // tables, keySeed and flags that it assigns.
    initFields();
    int offset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127;
    Object[] result = new Object[1];
    decodeString(offset, "", result);
    ((String) result[0]).intern();
    int secondOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 127;
    Object[] secondResult = new Object[1];
    decodeString(secondOffset, "",
        secondResult);
    ((String) secondResult[0]).intern();
    int[] blocks = {};
    int blockLength = 3 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
    Object[] thirdResult = new Object[1];
    decodeBlocks(blockLength, blocks, thirdResult);
    ((String) thirdResult[0]).intern();
    int[] moreBlocks = {};
    float minVolume = AudioTrack.getMinVolume();
    // The nested comparison yields the sign of the minimum volume (1, 0 or -1), so the length is
    // 20 minus that sign; a minimum volume of 0 gives 20.
    int moreLength = 20 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
    Object[] fourthResult = new Object[1];
    decodeBlocks(moreLength, moreBlocks, fourthResult);
    ((String) fourthResult[0]).intern();
    new AtomicBoolean(false);
  }

  /**
   * Decodes an obfuscated string and stores it in result[0].
   */
  public static void decodeString(int offset, String encoded, Object[] result) {
    try {
      int next = counterA + 73;
      counterB = next % 128;
      if (next % 2 == 0) {
        throw null;
      }
      byte[] bytes = encoded.getBytes("");
      // ReverseDecodeState carries the loop position (index) and the input length, and it is
      // handed to the reflected step helper so both sides see the same cursor.
      ReverseDecodeState state = new ReverseDecodeState();
      char[] table = AesCbcWithIntegrity.charTable;
      Throwable error;
      decode: {
        // When charTable is set, a new table is built by passing each entry through a reflected
        // int-to-char helper; the static table is not written here, so each call starts again from
        // the same source.
        if (table != null) {
          int step = counterA + 125;
          counterB = step % 128;
          int stepParity = step % 2;
          int length = table.length;
          char[] decodedTable = new char[length];
          int index = 0;
          while (index < length) {
            int loopStep = counterB + 101;
            counterA = loopStep % 128;
            int loopParity = loopStep % 2;
            char value = table[index];
            char charValue;
            try {
              Object[] args = {(int) value};
              HashMap cache = MethodCache.cache;
              // The helper is looked up once: on a cache miss the class comes from
              // MethodCache.loadClass with three computed arguments, its method is found with
              // getMethod, and the Method is stored under this integer key for every later call.
              Object method = cache.get(-1609766403);
              if (method == null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // One minus the sign of the elapsed realtime clock; a reading of 5000 ms gives 1 -
                // 1 = 0.
                int classOffset = 1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                method = ((Class) MethodCache.loadClass((char) ((scrollFriction > 0.0F ? 1
                    : scrollFriction == 0.0F ? 0 : -1) + 61970), classOffset,
                    14 - View.MeasureSpec.getSize(0))).getMethod("", int.class);
                cache.put(-1609766403, method);
              }
              charValue = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break decode;
            }
            decodedTable[index] = charValue;
            index++;
            int endStep = counterA + 85;
            counterB = endStep % 128;
            int endParity = endStep % 2;
          }
          int afterStep = counterA + 59;
          counterB = afterStep % 128;
          int afterParity = afterStep % 2;
          table = decodedTable;
        }
        // The subtraction key is keySeed run through a second reflected int-to-int helper, looked
        // up and cached the same way as the table helper.
        int seed = AesCbcWithIntegrity.keySeed;
        int key;
        try {
          Object[] args = {seed};
          HashMap cache = MethodCache.cache;
          Object method = cache.get(-1609796194);
          if (method == null) {
            int classOffset = ViewConfiguration.getLongPressTimeout() >> 16;
            method = ((Class) MethodCache.loadClass((char) (61971
                - (ViewConfiguration.getScrollDefaultDelay() >> 16)), classOffset,
                14 - (ViewConfiguration.getWindowTouchSlop() >> 8))).getMethod("", int.class);
            cache.put(-1609796194, method);
          }
          key = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
          error = thrown;
          break decode;
        }
        if (checksEnabled) {
          // The output gets one char per input byte, and state.length is set so the step helper
          // works with the same bound as this loop.
          char[] chars = new char[state.length = bytes.length];
          state.index = 0;
          while (true) {
            int position = state.index;
            int end = state.length;
            if (position >= end) {
              result[0] = new String(chars);
              return;
            }
            end--;
            // Reading bytes[length - 1 - position] reverses the input: with three bytes, position
            // 0 reads bytes[2], position 1 reads bytes[1] and position 2 reads bytes[0]. Bytes are
            // signed, so offset has to lift each value to a valid index into the mapped table
            // before key is subtracted from the char found there.
            chars[position] = (char) (table[bytes[end - position] + offset] - key);
            // Nothing in this loop changes state.index except this reflected call, so the loop
            // advances only as far as that helper moves the index.
            try {
              Object[] args = {state, state};
              HashMap cache = MethodCache.cache;
              Object method = cache.get(736681738);
              if (method == null) {
                int classOffset = -1 - TextUtils.indexOf("", '0', 0, 0);
                method = ((Class) MethodCache.loadClass((char) ((KeyEvent.getMaxKeyCode() >> 16) + 61971),
                    classOffset, 14 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                    .getMethod("", Object.class, Object.class);
                cache.put(736681738, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break decode;
            }
          }
        }
        if (AesCbcWithIntegrity.loggingEnabled) {
          throw null;
        }
        throw null;
      }
      // A reflected call wraps the helper's exception in InvocationTargetException; throwing the
      // cause when there is one hands the original error to the caller.
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable undeclared) {
      // rethrow lets a checked Throwable leave a method that declares none, and writing throw in
      // front tells the compiler this path ends here.
      throw rethrow(undeclared);
    }
  }

  /**
   * Decodes a block-encrypted string of the given length and stores it in result[0].
   */
  public static void decodeBlocks(int length, int[] blocks, Object[] result) {
    try {
      // FeistelState holds the two 32-bit halves of the current block and the block position
      // shared with the reflected helpers.
      FeistelState state = new FeistelState();
      // halves carries one block as four 16-bit chars, and output gets two chars per input int, so
      // four ints decode to eight chars before trimming to length.
      char[] halves = new char[4];
      char[] output = new char[blocks.length * 2];
      int[] keys = AesCbcWithIntegrity.intTable;
      Throwable error;
      decode: {
        // When intTable is set, each entry is passed through a reflected int-to-int helper into a
        // new array.
        if (keys != null) {
          int keyCount = keys.length;
          int[] decodedKeys = new int[keyCount];
          for (int index = 0; index < keyCount; index++) {
            int value = keys[index];
            int intValue;
            try {
              Object[] args = {value};
              HashMap cache = MethodCache.cache;
              Object method = cache.get(-1608366226);
              if (method == null) {
                long uptimeMillis = SystemClock.uptimeMillis();
                int classOffset = 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                method = ((Class) MethodCache.loadClass((char) (61971 - Color.argb(0, 0, 0, 0)), classOffset,
                    14 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                    .getMethod("", int.class);
                cache.put(-1608366226, method);
              }
              intValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break decode;
            }
            decodedKeys[index] = intValue;
          }
          keys = decodedKeys;
        }
        // keyCount from the mapped table sets the subkey array size; subkeys needs at least 18
        // entries, because the rounds use indices 0 to 15 and the final step reads 16 and 17.
        int keyCount = keys.length;
        int[] subkeys = new int[keyCount];
        // intTable is mapped a second time and copied into the fresh subkeys array, so the
        // swapKeys calls below rearrange only this local copy.
        int[] sourceKeys = AesCbcWithIntegrity.intTable;
        if (sourceKeys != null) {
          int sourceCount = sourceKeys.length;
          int[] decodedSource = new int[sourceCount];
          for (int index = 0; index < sourceCount; index++) {
            int value = sourceKeys[index];
            int intValue;
            try {
              Object[] args = {value};
              HashMap cache = MethodCache.cache;
              Object method = cache.get(-1608366226);
              if (method == null) {
                int blue = Color.blue(0);
                method = ((Class) MethodCache.loadClass((char) (61971 - View.getDefaultSize(0, 0)), blue,
                    View.getDefaultSize(0, 0) + 14)).getMethod("", int.class);
                cache.put(-1608366226, method);
              }
              intValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break decode;
            }
            decodedSource[index] = intValue;
          }
          sourceKeys = decodedSource;
        }
        System.arraycopy(sourceKeys, 0, subkeys, 0, keyCount);
        state.index = 0;
        // Each pass reads two ints, blocks[position] and blocks[position + 1], so blocks must have
        // an even length. position is a local copy, and state.index is advanced only by the
        // reflected helper at the end of the pass.
        blockLoop: while (true) {
          int position = state.index;
          if (position < blocks.length) {
            int firstWord = blocks[position];
            // Splitting each int into its high and low 16 bits and rejoining them with (high <<
            // 16) + low gives back the original word; for 0x00012345 the high part is 0x0001 and
            // the low part 0x2345.
            char highFirst = halves[0] = (char) (firstWord >> 16);
            char lowFirst = halves[1] = (char) firstWord;
            position++;
            int secondWord = blocks[position];
            char highSecond = halves[2] = (char) (secondWord >> 16);
            char lowSecond = halves[3] = (char) secondWord;
            state.left = (highFirst << 16) + lowFirst;
            state.right = (highSecond << 16) + lowSecond;
            FeistelState.swapKeys(subkeys);
            int step = counterB + 41;
            counterA = step % 128;
            int stepParity = step % 2;
            int roundIndex = 0;
            while (roundIndex < 16) {
              int roundStep = counterA + 111;
              counterB = roundStep % 128;
              if (roundStep % 2 == 0) {
                int mixed = FeistelState.mix(state.left |= subkeys[roundIndex]);
                int intValue;
                try {
                  Object[] args = new Object[4];
                  args[3] = state;
                  args[2] = state;
                  args[1] = mixed;
                  args[0] = state;
                  HashMap cache = MethodCache.cache;
                  Object method = cache.get(1494662461);
                  if (method == null) {
                    int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                    method = ((Class) MethodCache.loadClass((char) (KeyEvent.keyCodeFromString("")
                        + 61971), packedPositionGroup, 13 - TextUtils.lastIndexOf("", '0')))
                        .getMethod("", Object.class, int.class, Object.class, Object.class);
                    cache.put(1494662461, method);
                  }
                  intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  error = thrown;
                  break blockLoop;
                }
                state.left = state.right;
                state.right = intValue;
                roundIndex += 19;
                continue;
              }
              // A regular round XORs the left half with this round's subkey in place and passes it
              // through FeistelState.mix. The reflected helper then turns the mixed value and the
              // state into the new right half, while the old right half becomes the left.
              int mixed = FeistelState.mix(state.left ^= subkeys[roundIndex]);
              int intValue;
              try {
                Object[] args = new Object[4];
                args[3] = state;
                args[2] = state;
                args[1] = mixed;
                args[0] = state;
                HashMap cache = MethodCache.cache;
                Object method = cache.get(1494662461);
                if (method == null) {
                  long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                  int classOffset = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                  long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                  method = ((Class) MethodCache.loadClass((char) (61972
                      - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), classOffset,
                      (ViewConfiguration.getLongPressTimeout() >> 16) + 14))
                      .getMethod("", Object.class, int.class, Object.class, Object.class);
                  cache.put(1494662461, method);
                }
                intValue = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break blockLoop;
              }
              state.left = state.right;
              state.right = intValue;
              roundIndex++;
            }
            // After the rounds the halves are crossed and whitened: the new right is the old left
            // XOR subkeys[16], and the new left is the old right XOR subkeys[17].
            int leftValue = state.left;
            int rightValue = state.right;
            int newRight = leftValue ^ subkeys[16];
            state.right = newRight;
            int newLeft = rightValue ^ subkeys[17];
            state.left = newLeft;
            // Unsigned shifts take the top 16 bits without sign extension, splitting each half
            // into two chars in the order the block was read.
            halves[0] = (char) (newLeft >>> 16);
            halves[1] = (char) newLeft;
            halves[2] = (char) (newRight >>> 16);
            halves[3] = (char) newRight;
            FeistelState.swapKeys(subkeys);
            // The output position is twice the block's starting int index, matching two chars per
            // int; a block starting at int 4 fills chars 8 to 11.
            int outIndex = state.index * 2;
            output[outIndex] = halves[0];
            output[outIndex + 1] = halves[1];
            output[outIndex + 2] = halves[2];
            output[outIndex + 3] = halves[3];
            try {
              Object[] args = {state, state};
              HashMap cache = MethodCache.cache;
              Object method = cache.get(-45038535);
              if (method == null) {
                int classOffset = TextUtils.indexOf("", '0', 0, 0) + 1;
                method = ((Class) MethodCache.loadClass((char) (TextUtils.indexOf("", "", 0) + 61971), classOffset,
                    Color.rgb(0, 0, 0) + 16777230)).getMethod("", Object.class, Object.class);
                cache.put(-45038535, method);
              }
              ((Method) method).invoke(null, args);
              continue;
            } catch (Throwable thrown) {
              error = thrown;
              break;
            }
          }
          // Only the first length chars are kept, which drops trailing chars of the last block; a
          // length above blocks.length * 2 makes the String constructor throw
          // StringIndexOutOfBoundsException.
          result[0] = new String(output, 0, length);
          return;
        }
      }
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Assigns the tables, seed and flags that decodeString and decodeBlocks read; the static
   * initializer calls it before its first decode.
   */
  public static void initFields() {
    keySeed = 1557792935;
    loggingEnabled = true;
    checksEnabled = true;
    charTable = new char[]{};
    intTable = new int[]{};
  }

  /**
   * The cast to T is erased at runtime, so any Throwable, checked or not, propagates without a
   * throws clause. No RuntimeException is ever returned; the return type only lets callers write
   * throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * equals returns true for the same instance and false for an object of another class, and its
   * counters follow the same modulo 128 stepping as the outer class.
   */
  public static class SecretKeys {
    public static int counterA;
    public static int counterB = 1;

    @Override
    public final boolean equals(Object obj) {
      boolean result = true;
      if (this == obj) {
        int step = counterA + 77;
        SecretKeys.counterB = step % 128;
        int parity = step % 2;
        return true;
      }
      if (obj == null) {
        int current = SecretKeys.counterB;
        int step = current + 97;
        counterA = step % 128;
        if (step % 2 == 0) {
          result = false;
        }
        current += 89;
        counterA = current % 128;
        if (current % 2 != 0) {
          throw null;
        }
        return result;
      }
      if (getClass() == obj.getClass()) {
        SecretKeys keys = (SecretKeys) obj;
        throw null;
      }
      int step = counterA + 25;
      SecretKeys.counterB = step % 128;
      int parity = step % 2;
      return false;
    }

    @Override
    public final int hashCode() {
      int step = counterA + 69;
      counterB = step % 128;
      if (step % 2 == 0) {
        throw null;
      }
      throw null;
    }

    @Override
    public final String toString() {
      int step = counterA + 79;
      int current = counterB = step % 128;
      int parity = step % 2;
      int next = current + 1;
      counterA = next % 128;
      int nextParity = next % 2;
      throw null;
    }
  }

  public static class CipherTextIvMac {
    public static int counterA;
    public static int counterB = 1;
    /**
     * Source chars for decodeChars, read from start onwards.
     */
    public static final char[] charTable = {};

    /**
     * Decodes count characters of the char table, starting at start, into result[0].
     */
    public static void decodeChars(char key, int count, int start, Object[] result) {
      try {
        // CharIndex.position is the shared cursor for both passes, and the reflected helper called
        // after each char is the only step that moves it.
        CharIndex counter = new CharIndex();
        // The first pass stores one long per char. A count of 0 goes straight to an empty string,
        // and a negative count fails at this allocation with NegativeArraySizeException.
        long[] values = new long[count];
        counter.position = 0;
        Throwable error;
        while (true) {
          int position = counter.position;
          if (position >= count) {
            char[] chars = new char[count];
            counter.position = 0;
            while (true) {
              int outPosition = counter.position;
              if (outPosition >= count) {
                result[0] = new String(chars);
                return;
              }
              // The second pass narrows each decoded long to a char and keeps its low 16 bits, so
              // 0x10041 becomes 0x0041.
              chars[outPosition] = (char) (int) values[outPosition];
              try {
                Object[] args = {counter, counter};
                HashMap cache = MethodCache.cache;
                Object method = cache.get(802254909);
                if (method == null) {
                  int red = Color.red(0);
                  char classKey = (char) (61971 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                  long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                  method = ((Class) MethodCache.loadClass(classKey, red,
                      (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 13))
                      .getMethod("", Object.class, Object.class);
                  cache.put(802254909, method);
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break;
              }
            }
            break;
          }
          // start plus position must stay inside charTable, so start + count may not exceed its
          // length.
          char encoded = charTable[start + position];
          HashMap cache;
          long longValue;
          try {
            Object[] args = {(int) encoded};
            cache = MethodCache.cache;
            Object method = cache.get(-1608276853);
            if (method == null) {
              long elapsedRealtime = SystemClock.elapsedRealtime();
              int classOffset = 1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
              float complexToFloat = TypedValue.complexToFloat(0);
              method = ((Class) MethodCache.loadClass((char) ((complexToFloat > 0.0F ? 1
                  : complexToFloat == 0.0F ? 0 : -1) + 61971), classOffset, 14 - Color.green(0)))
                  .getMethod("", int.class);
              cache.put(-1608276853, method);
            }
            longValue = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break;
          }
          // Each char is first widened to a long by a reflected int-to-long helper. It is then
          // combined with its position, a fixed 64-bit value and the key char by a reflected
          // four-argument helper.
          long index = counter.position;
          long decoded;
          try {
            Object[] args = new Object[4];
            args[3] = (int) key;
            args[2] = 7608193103685196975L;
            args[1] = index;
            args[0] = longValue;
            Object method = cache.get(719831740);
            if (method == null) {
              long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
              int classOffset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1;
              char classKey = (char) (ImageFormat.getBitsPerPixel(0) + 61972);
              long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
              Class target = (Class) MethodCache.loadClass(classKey, classOffset,
                  15 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
              Class[] types = new Class[4];
              Class<Long> longType = long.class;
              types[0] = longType;
              types[1] = longType;
              types[2] = longType;
              types[3] = int.class;
              method = target.getMethod("", types);
              cache.put(719831740, method);
            }
            decoded = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break;
          }
          values[position] = decoded;
          try {
            Object[] args = {counter, counter};
            Object method = cache.get(802254909);
            if (method == null) {
              int classOffset = ViewConfiguration.getScrollDefaultDelay() >> 16;
              method = ((Class) MethodCache.loadClass((char) (61971
                  - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), classOffset,
                  (ViewConfiguration.getLongPressTimeout() >> 16) + 14))
                  .getMethod("", Object.class, Object.class);
              cache.put(802254909, method);
            }
            ((Method) method).invoke(null, args);
            continue;
          } catch (Throwable thrown) {
            error = thrown;
          }
          break;
        }
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      } catch (Throwable undeclared) {
        throw rethrow(undeclared);
      }
    }

    @Override
    public final boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null) {
        int step = counterB + 19;
        counterA = step % 128;
        int parity = step % 2;
        return false;
      }
      if (getClass() != obj.getClass()) {
        return false;
      }
      // Arrays.equals treats two null arrays as equal, so for two instances of this class the
      // checks below all pass and the method returns true.
      CipherTextIvMac cipherTextIvMac = (CipherTextIvMac) obj;
      if (!Arrays.equals((byte[]) null, (byte[]) null)) {
        return false;
      }
      if (Arrays.equals((byte[]) null, (byte[]) null)) {
        if (!Arrays.equals((byte[]) null, (byte[]) null)) {
          return false;
        }
        return true;
      }
      int step = counterA + 17;
      counterB = step % 128;
      int parity = step % 2;
      return false;
    }

    @Override
    public final int hashCode() {
      int step = counterA + 107;
      counterB = step % 128;
      int parity = step % 2;
      // The 31-multiplier pattern folds three array hashes as ((h1 + 31) * 31 + h2) * 31 + h3;
      // Arrays.hashCode gives 0 for null, so the result here is 31 * 31 * 31 = 29791.
      int result = (Arrays.hashCode((byte[]) null) + 31) * 31;
      int combined = (Arrays.hashCode((byte[]) null) + result) * 31;
      int hashCode = Arrays.hashCode((byte[]) null) + combined;
      int endStep = counterA + 23;
      counterB = endStep % 128;
      int endParity = endStep % 2;
      return hashCode;
    }

    @Override
    public final String toString() {
      // Flag 2 is Base64.NO_WRAP, so each encoding comes out as a single line.
      String encodedFirst = Base64.encodeToString(null, 2);
      String encodedSecond = Base64.encodeToString(null, 2);
      String encodedThird = Base64.encodeToString(null, 2);
      // The text joins the first encoding, a decoded separator, the third encoding, a second
      // decoded separator and the second encoding, in that order.
      StringBuilder builder = new StringBuilder(encodedFirst);
      int count = 1 - (ViewConfiguration.getScrollBarSize() >> 8);
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      int start = 1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
      char key = (char) (7094 - (KeyEvent.getMaxKeyCode() >> 16));
      Object[] separator = new Object[1];
      // count and start pick the slice of charTable that decodeChars turns into the separator, and
      // the key char takes part in every decoded character.
      decodeChars(key, count, start, separator);
      StringBuilder withThird = builder.append(((String) separator[0]).intern()).append(encodedThird);
      int secondCount = TextUtils.indexOf("", "", 0, 0) + 1;
      int blue = Color.blue(0);
      char secondKey = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 7094);
      Object[] secondSeparator = new Object[1];
      decodeChars(secondKey, secondCount, blue, secondSeparator);
      String text = withThird.append(((String) secondSeparator[0]).intern()).append(encodedSecond).toString();
      int step = counterA + 39;
      CipherTextIvMac.counterB = step % 128;
      int parity = step % 2;
      return text;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  public static final class SeedSource {
    /**
     * charTable and seedKey feed decodeChars, and initStatics assigns both before the static
     * initializer decodes anything.
     */
    public static char[] charTable;
    public static long seedKey;
    public static int stateA;
    public static int stateB;
    /**
     * UTF-8 bytes of the build fingerprint plus, when found, one more Build field looked up by
     * name; buildSeed appends them after its time and process values.
     */
    public static final byte[] seedData;

    static {
      // stateB starts at 1 and stateA at 0, and each step below adds a constant and keeps the
      // result modulo 128.
      stateB = 1;
      initStatics();
      StringBuilder builder = new StringBuilder();
      String fingerprint = Build.FINGERPRINT;
      // A null fingerprint is skipped, so the builder may hold only the extra field or nothing at
      // all.
      if (fingerprint != null) {
        int step = stateB + 113;
        stateA = step % 128;
        int parity = step % 2;
        builder.append(fingerprint);
      }
      int step = stateA + 81;
      stateB = step % 128;
      int parity = step % 2;
      String extra = null;
      lookup: {
        try {
          // The Build field name is decoded from charTable and read as a static field by
          // reflection. Any Exception, such as a missing field, leaves extra null, and the seed
          // data then holds the fingerprint alone.
          int count = (ViewConfiguration.getTouchSlop() >> 8) + 6;
          char key = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 54944);
          int start = 163 - TextUtils.lastIndexOf("", '0');
          Object[] result = new Object[1];
          decodeChars(key, count, start, result);
          extra = (String) Build.class.getField(((String) result[0]).intern()).get(null);
        } catch (Exception e) {
          break lookup;
        }
        int foundStep = stateB + 91;
        stateA = foundStep % 128;
        int foundParity = foundStep % 2;
      }
      if (extra != null) {
        int appendStep = stateB + 43;
        stateA = appendStep % 128;
        int appendParity = appendStep % 2;
        builder.append(extra);
        int afterStep = stateA + 109;
        stateB = afterStep % 128;
        int afterParity = afterStep % 2;
      }
      // Fixed at class load, so every seed built later shares these bytes; only the time and
      // process values in buildSeed change between calls.
      seedData = builder.toString().getBytes(StandardCharsets.UTF_8);
      int endStep = stateA + 69;
      stateB = endStep % 128;
      if (endStep % 2 == 0) {
        throw null;
      }
    }

    /**
     * Decodes count characters of the char table, starting at start, into result[0].
     */
    public static void decodeChars(char key, int count, int start, Object[] result) {
      // Uses the same two-pass scheme as CipherTextIvMac.decodeChars, except that the combining
      // helper gets seedKey instead of a literal and start indexes this class's charTable.
      try {
        CharIndex counter = new CharIndex();
        long[] values = new long[count];
        counter.position = 0;
        Throwable error;
        while (true) {
          int position = counter.position;
          if (position >= count) {
            char[] chars = new char[count];
            counter.position = 0;
            while (true) {
              int outPosition = counter.position;
              if (outPosition >= count) {
                result[0] = new String(chars);
                return;
              }
              chars[outPosition] = (char) (int) values[outPosition];
              try {
                Object[] args = {counter, counter};
                HashMap cache = MethodCache.cache;
                Object method = cache.get(802254909);
                if (method == null) {
                  int classOffset = MotionEvent.axisFromString("") + 1;
                  float maxVolume = AudioTrack.getMaxVolume();
                  method = ((Class) MethodCache.loadClass((char) ((maxVolume > 0.0F ? 1
                      : maxVolume == 0.0F ? 0 : -1) + 61970), classOffset,
                      TextUtils.indexOf("", "", 0) + 14))
                      .getMethod("", Object.class, Object.class);
                  cache.put(802254909, method);
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break;
              }
            }
            break;
          }
          char encoded = charTable[start + position];
          HashMap cache;
          long longValue;
          try {
            Object[] args = {(int) encoded};
            cache = MethodCache.cache;
            Object method = cache.get(-1608276853);
            if (method == null) {
              int classOffset = ViewConfiguration.getLongPressTimeout() >> 16;
              method = ((Class) MethodCache.loadClass((char) (61971 - (ViewConfiguration.getTapTimeout() >> 16)),
                  classOffset, TextUtils.indexOf("", '0', 0, 0) + 15)).getMethod("", int.class);
              cache.put(-1608276853, method);
            }
            longValue = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break;
          }
          long index = counter.position;
          // seedKey is read from the static field for each char, so initStatics must have run
          // before the first call.
          long seed = SeedSource.seedKey;
          long decoded;
          try {
            Object[] args = new Object[4];
            args[3] = (int) key;
            args[2] = seed;
            args[1] = index;
            args[0] = longValue;
            Object method = cache.get(719831740);
            if (method == null) {
              long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
              int classOffset = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
              long uptimeMillis = SystemClock.uptimeMillis();
              long packedPositionForGroupAgain = ExpandableListView.getPackedPositionForGroup(0);
              Class target = (Class) MethodCache.loadClass((char) (61972
                  - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), classOffset,
                  (packedPositionForGroupAgain < 0L ? -1 : packedPositionForGroupAgain == 0L ? 0 : 1) + 14);
              Class[] types = new Class[4];
              Class<Long> longType = long.class;
              types[0] = longType;
              types[1] = longType;
              types[2] = longType;
              types[3] = int.class;
              method = target.getMethod("", types);
              cache.put(719831740, method);
            }
            decoded = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break;
          }
          values[position] = decoded;
          try {
            Object[] args = {counter, counter};
            Object method = cache.get(802254909);
            if (method == null) {
              int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
              method = ((Class) MethodCache.loadClass((char) (61970 - TextUtils.indexOf("", '0', 0)),
                  packedPositionGroup, KeyEvent.getDeadChar(0, 0) + 14))
                  .getMethod("", Object.class, Object.class);
              cache.put(802254909, method);
            }
            ((Method) method).invoke(null, args);
            continue;
          } catch (Throwable thrown) {
            error = thrown;
          }
          break;
        }
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      } catch (Throwable undeclared) {
        throw rethrow(undeclared);
      }
    }

    /**
     * Builds seed material from the current time, process ids and device build data.
     */
    public static byte[] buildSeed() {
      byte[] byteArray;
      try {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream dataByteStream = new DataOutputStream(byteStream);
        // DataOutputStream writes big-endian: 8 bytes of wall-clock time, 8 of nanoTime, 4 of pid
        // and 4 of uid. The array therefore holds 24 bytes followed by seedData, so a 60-byte
        // seedData gives 84 bytes.
        dataByteStream.writeLong(System.currentTimeMillis());
        dataByteStream.writeLong(System.nanoTime());
        dataByteStream.writeInt(android.os.Process.myPid());
        dataByteStream.writeInt(android.os.Process.myUid());
        dataByteStream.write(seedData);
        dataByteStream.close();
        byteArray = byteStream.toByteArray();
      } catch (IOException e) {
        // A write failure becomes a SecurityException with a decoded message, keeping the
        // IOException as its cause.
        int count = android.os.Process.getGidForName("") + 24;
        char key = (char) (59728 - View.MeasureSpec.getSize(0));
        int start = 141 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] result = new Object[1];
        decodeChars(key, count, start, result);
        String message = ((String) result[0]).intern();
        throw new SecurityException(message, e);
      }
      int step = SeedSource.stateB + 61;
      stateA = step % 128;
      if (step % 2 != 0) {
        int failure = 25 / 0;
      }
      return byteArray;
    }

    /**
     * Assigns charTable and seedKey for decodeChars; the static initializer calls it before
     * building seedData.
     */
    public static void initStatics() {
      charTable = new char[]{};
      seedKey = -3435281795360552508L;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Security provider whose constructor stores SeedRandom's class name and one more property
     * pair, all under names produced by decodeString.
     */
    public static class SeedProvider extends Provider {
      public static final char[] charTable = {};

      /**
       * Wraps decodeString so the interned result is returned directly instead of through an array
       * slot.
       */
      private static String decode(int offset, String encoded) {
        Object[] result = new Object[1];
        decodeString(offset, encoded, result);
        return ((String) result[0]).intern();
      }

      public SeedProvider() {
        // Provider takes a name, a version (1.0) and an info string; both strings are decoded
        // inline because the super call must be the first statement.
        super(decode(127 - ExpandableListView.getPackedPositionType(0L), ""),
            1.0,
            decode(127 - (ViewConfiguration.getTapTimeout() >> 16), ""));
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int serviceOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126;
        Object[] serviceResult = new Object[1];
        decodeString(serviceOffset, "",
            serviceResult);
        // Provider is a Properties map, so put stores the entry mapping the decoded name to
        // SeedRandom's class name.
        put(((String) serviceResult[0]).intern(), SeedRandom.class.getName());
        int keyOffset = (KeyEvent.getMaxKeyCode() >> 16) + 127;
        Object[] keyResult = new Object[1];
        decodeString(keyOffset, "",
            keyResult);
        String str = ((String) keyResult[0]).intern();
        int valueOffset = 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] valueResult = new Object[1];
        decodeString(valueOffset, "", valueResult);
        put(str, ((String) valueResult[0]).intern());
      }

      /**
       * Decodes an obfuscated string and stores it in result[0].
       */
      public static void decodeString(int offset, String encoded, Object[] result) {
        // Unlike the outer decodeString, the mapped table has a fixed size of 34, the key helper
        // gets a literal seed instead of keySeed, and no flag gates the character loop.
        try {
          byte[] bytes = encoded.getBytes("");
          ReverseDecodeState state = new ReverseDecodeState();
          char[] table = SeedProvider.charTable;
          // charTable needs at least 34 entries, since each of the first 34 is mapped into
          // decodedTable.
          char[] decodedTable = new char[34];
          int index = 0;
          Throwable error;
          while (true) {
            if (index < 34) {
              char value = table[index];
              char charValue;
              try {
                Object[] args = {(int) value};
                HashMap cache = MethodCache.cache;
                Object method = cache.get(-1609766403);
                if (method == null) {
                  int keyCodeFromString = KeyEvent.keyCodeFromString("");
                  method = ((Class) MethodCache.loadClass((char) ((ViewConfiguration.getMaximumFlingVelocity()
                      >> 16) + 61971), keyCodeFromString,
                      (ViewConfiguration.getTapTimeout() >> 16) + 14)).getMethod("", int.class);
                  cache.put(-1609766403, method);
                }
                charValue = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break;
              }
              decodedTable[index] = charValue;
              index++;
              continue;
            }
            int key;
            try {
              Object[] args = {1557792896};
              HashMap cache = MethodCache.cache;
              Object method = cache.get(-1609796194);
              if (method == null) {
                int classOffset = KeyEvent.getMaxKeyCode() >> 16;
                method = ((Class) MethodCache.loadClass((char) (TextUtils.indexOf("", "", 0) + 61971), classOffset,
                    AndroidCharacter.getMirror('0') - 34)).getMethod("", int.class);
                cache.put(-1609796194, method);
              }
              key = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break;
            }
            char[] chars = new char[state.length = bytes.length];
            state.index = 0;
            while (true) {
              int position = state.index;
              int end = state.length;
              if (position >= end) {
                result[0] = new String(chars);
                return;
              }
              // Uses the same reversed read as the outer decoder: position p reads bytes[length -
              // 1 - p], and each byte plus offset must fall within 0 to 33.
              end--;
              chars[position] = (char) (decodedTable[bytes[end - position] + offset] - key);
              try {
                Object[] args = {state, state};
                HashMap cache = MethodCache.cache;
                Object method = cache.get(736681738);
                if (method == null) {
                  long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                  int classOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1;
                  method = ((Class) MethodCache.loadClass((char) (61970
                      - TextUtils.lastIndexOf("", '0', 0, 0)), classOffset,
                      14 - (ViewConfiguration.getTapTimeout() >> 16)))
                      .getMethod("", Object.class, Object.class);
                  cache.put(736681738, method);
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break;
              }
            }
            break;
          }
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      }

      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }

    /**
     * SecureRandom backend that writes a one-time seed to the seed file and reads random bytes from it.
     */
    public static class SeedRandom extends SecureRandomSpi {
      /**
       * Shared by all instances: one output stream writes seeds to seedFile and one input stream
       * reads bytes back, each opened lazily under lock.
       */
      public static FileOutputStream seedOutput;
      /**
       * xorKey drives decodeString, and initSeedKey assigns it in the static initializer before
       * the first decode.
       */
      public static long xorKey;
      public static int counterA;
      public static int counterD;
      public static int counterC;
      public static DataInputStream seedInput;
      public static final File seedFile;
      public static final Object lock;
      public static int counterB;
      /**
       * Per instance: false until engineSetSeed has run once, so the first engineNextBytes call on
       * each instance tries to write a fresh seed.
       */
      public boolean seeded;

      static {
        counterB = 1;
        counterC = 1;
        // initSeedKey must come before decodeString, which reads xorKey to prepare its input.
        initSeedKey();
        int offset = -1 - TextUtils.lastIndexOf("", '0');
        Object[] result = new Object[1];
        decodeString("", offset,
            result);
        String path = ((String) result[0]).intern();
        // Fixed at class load from the decoded path; the streams in this class open this file.
        seedFile = new File(path);
        lock = new Object();
        int step = counterA + 55;
        counterB = step % 128;
        if (step % 2 == 0) {
          throw null;
        }
      }

      public static void initSeedKey() {
        xorKey = -7424918050170472178L;
      }

      /**
       * Decodes an obfuscated string and stores it in result[0].
       */
      public static void decodeString(String encoded, int offset, Object[] result) {
        try {
          int step = counterC + 99;
          counterD = step % 128;
          int stepParity = step % 2;
          char[] chars = encoded.toCharArray();
          KeyedDecodeState state = new KeyedDecodeState();
          // prepare turns the input into a char array whose first four chars act as a repeating
          // mask; the loop decodes from index 4 onwards, and the result drops those four.
          char[] decoded = KeyedDecodeState.prepare(xorKey ^ 0xfb8aa4594222958L, chars, offset);
          state.position = 4;
          while (true) {
            int position = state.position;
            if (position >= decoded.length) {
              break;
            }
            int loopStep = counterC + 61;
            counterD = loopStep % 128;
            int loopParity = loopStep % 2;
            // state.offset is the output index, position - 4; for position 7 it is 3, and the char
            // is XORed with decoded[3] because 7 % 4 is 3.
            int offsetIndex = state.offset = position - 4;
            long mixed = decoded[position] ^ decoded[position % 4];
            long index = offsetIndex;
            long key = xorKey;
            Throwable error;
            decodeStep: {
              HashMap cache;
              char charValue;
              try {
                Object[] args = new Object[3];
                // The reflected helper receives the masked char, its output index and xorKey, and
                // returns the final char that overwrites decoded[position].
                args[2] = key;
                args[1] = index;
                args[0] = mixed;
                cache = MethodCache.cache;
                Object method = cache.get(-589820781);
                if (method == null) {
                  float minVolume = AudioTrack.getMinVolume();
                  int classOffset = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                  Class target = (Class) MethodCache.loadClass((char) (61970
                      - TextUtils.lastIndexOf("", '0', 0)), classOffset,
                      (ViewConfiguration.getTouchSlop() >> 8) + 14);
                  Class[] types = new Class[3];
                  Class<Long> longType = long.class;
                  types[0] = longType;
                  types[1] = longType;
                  types[2] = longType;
                  method = target.getMethod("", types);
                  cache.put(-589820781, method);
                }
                charValue = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break decodeStep;
              }
              decoded[position] = charValue;
              try {
                // state.position is moved only by this reflected helper, and the loop reads it
                // again at the top of each pass.
                Object[] args = {state, state};
                Object method = cache.get(1466975030);
                if (method == null) {
                  int classOffset = ViewConfiguration.getKeyRepeatDelay() >> 16;
                  method = ((Class) MethodCache.loadClass((char) (61970 - TextUtils.lastIndexOf("", '0', 0)),
                      classOffset, TextUtils.indexOf("", '0', 0, 0) + 15))
                      .getMethod("", Object.class, Object.class);
                  cache.put(1466975030, method);
                }
                ((Method) method).invoke(null, args);
                continue;
              } catch (Throwable thrown) {
                error = thrown;
              }
            }
            Throwable cause = error.getCause();
            if (cause != null) {
              throw cause;
            }
            throw error;
          }
          // The four mask chars are dropped, so a 10-char prepared array gives a 6-char string.
          String value = new String(decoded, 4, decoded.length - 4);
          int endStep = counterD + 83;
          counterC = endStep % 128;
          int endParity = endStep % 2;
          result[0] = value;
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      }

      /**
       * Opens seedFile the first time it is needed and returns the same DataInputStream to every
       * later caller; the check and the open run under lock, so only one stream is created. A
       * failed open raises SecurityException with the file path between two decoded strings and
       * leaves seedInput null, so the next call tries again.
       */
      public static DataInputStream openSeedInput() {
        DataInputStream input;
        synchronized (lock) {
          if (SeedRandom.seedInput == null) {
            try {
              File file = SeedRandom.seedFile;
              FileInputStream stream = new FileInputStream(file);
              SeedRandom.seedInput = new DataInputStream(stream);
            } catch (IOException e) {
              StringBuilder stringBuilder = new StringBuilder();
              long elapsedRealtime = SystemClock.elapsedRealtime();
              int offset = 1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
              Object[] result = new Object[1];
              decodeString("",
                  offset, result);
              StringBuilder withFile = stringBuilder.append(((String) result[0]).intern()).append(SeedRandom.seedFile);
              long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
              int suffixOffset = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
              Object[] suffixResult = new Object[1];
              decodeString("",
                  suffixOffset, suffixResult);
              String message = withFile.append(((String) suffixResult[0]).intern()).toString();
              throw new SecurityException(message, e);
            }
          }
          input = SeedRandom.seedInput;
        }
        return input;
      }

      @Override
      public final byte[] engineGenerateSeed(int size) {
        int current = counterB;
        int step = current + 23;
        counterA = step % 128;
        int stepParity = step % 2;
        // Seed bytes come from engineNextBytes and so from the same shared stream; a size of 0
        // gives an empty array but still seeds this instance on first use.
        byte[] seed = new byte[size];
        engineNextBytes(seed);
        int endStep = current + 39;
        counterA = endStep % 128;
        int endParity = endStep % 2;
        return seed;
      }

      @Override
      public final void engineNextBytes(byte[] bytes) {
        // The first call on each instance builds a new seed with SeedSource.buildSeed and writes
        // it through engineSetSeed before any read.
        if (!this.seeded) {
          System.currentTimeMillis();
          int step = SeedSource.stateB + 53;
          SeedSource.stateA = step % 128;
          byte[] seed;
          if (step % 2 != 0) {
            seed = SeedSource.buildSeed();
            int failure = 9 / 0;
          } else {
            seed = SeedSource.buildSeed();
          }
          engineSetSeed(seed);
        }
        try {
          DataInputStream in;
          // openSeedInput takes lock itself; Java monitors are reentrant, so entering it again
          // while already holding lock does not block.
          synchronized (lock) {
            in = openSeedInput();
          }
          // Reads are serialized on the shared stream, so two threads do not interleave bytes
          // within one request.
          synchronized (in) {
            // readFully blocks until bytes is full; reaching end of file first throws
            // EOFException, an IOException handled below.
            in.readFully(bytes);
          }
          return;
        } catch (IOException e) {
          StringBuilder stringBuilder = new StringBuilder();
          int offset = MotionEvent.axisFromString("") + 1;
          Object[] result = new Object[1];
          decodeString("",
              offset, result);
          String message = stringBuilder.append(((String) result[0]).intern()).append(seedFile).toString();
          throw new SecurityException(message, e);
        }
      }

      @Override
      public final void engineSetSeed(byte[] seed) {
        try {
          Object monitor = SeedRandom.lock;
          OutputStream out;
          // The output stream is created once under lock and shared by all instances, while the
          // write itself happens after leaving the lock.
          synchronized (monitor) {
            synchronized (monitor) {
              if (seedOutput == null) {
                seedOutput = new FileOutputStream(seedFile);
              }
              out = seedOutput;
            }
          }
          // The stream opened on seedFile stays open, so each seed written in this process follows
          // the earlier ones, and flush pushes it out before readers open the file.
          out.write(seed);
          out.flush();
        } catch (IOException e) {
          // A write failure is logged as a warning and not rethrown, so engineNextBytes goes on to
          // its read step.
          Logger.INSTANCE.warn(SeedSource.class.getSimpleName(), e, () -> "Failed to write the seed to " + seedFile);
          return;
        } finally {
          // seeded is set in finally, so even a failed write marks the instance as seeded and no
          // second seed is attempted.
          seeded = true;
        }
      }

      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  }
}
