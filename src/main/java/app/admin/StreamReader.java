package app.admin;

import java.io.IOException;
import java.io.InputStream;

/** Read frame data. */
public interface StreamReader {
  /**
   * Read a frame from the specified input stream.
   * 
   * @param inStream the input stream to read
   * @return the received frame
   * @throws IOException if the read encounters an I/O stream error
   */
  public abstract byte[] read(InputStream inStream) throws IOException;
}
