package app.admin;

import java.util.ArrayList;

import org.slf4j.LoggerFactory;

import com.syvaren.ostp.ordermanager.fix.impl.sle.FixMessage;
import com.sungard.sclib.codec.CodecField;

public final class MessageFormatter {
  static {
    // The logger is created and dropped at class load; this class never logs.
    LoggerFactory.getLogger(MessageFormatter.class);
  }

  /** Private constructor. */
  private MessageFormatter() {
    // private constructor
  }

  /** @param message the message to format
   * @return string with formatted message */
  public static String format(final FixMessage message) {
    final StringBuilder sb = new StringBuilder();
    appendMessage(sb, message.getHeader().getMessageType(), message.getFields());
    return sb.toString();
  }

  /**
   * Appends the message type and the values of all fields, framed by separator lines.
   *
   * @param sb the target builder
   * @param msgType the numeric message type
   * @param fields the message fields
   */
  private static void appendMessage(final StringBuilder sb, int msgType,
      ArrayList<CodecField> fields) {
    sb.append("=====\n");

    final String typeName;
    StatusCode type;
    // A type code with no matching StatusCode, or one mapping to UNKNOWN, is shown with its raw
    // number, e.g. "UNKNOWN[99]", so the value stays visible.
    if ((type = StatusCode.fromValue(msgType)) == null || type == StatusCode.UNKNOWN)
      typeName = "UNKNOWN[" + msgType + "]";
    else
      typeName = type.toString();
    sb.append("[").append(typeName).append("]\n");

    // Only field values are written, one per line, without tags, in the order the message holds
    // them.
    for (CodecField field : fields) {
      sb.append(field.getValue()).append('\n');
    }

    sb.append("=====\n");
  }
}
