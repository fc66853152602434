/*
 * Serves as a java.sql.Blob for bean properties, backed by a byte array, a file, or an input
 * stream, one per constructor. length is known for bytes and files and stays 0 for streams.
 * getBinaryStream checks the stream first, then the file, then the bytes; getBytes and the ranged
 * getBinaryStream use only the byte array.
 */
package jp.co.alnevik.powerql;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * Blobの代わりにBeanで使用するクラス。
 */
public class PoqlBlob implements Blob,Serializable {
	private long length;
	private File file;
	private byte[] bytes;
	private InputStream is;

	public PoqlBlob(byte[] bytes) {
		super();
		if(bytes!=null){
			// The bytes are copied, so later changes to the caller's array do not affect the blob;
			// null becomes an empty array with length 0.
			this.bytes = new byte[bytes.length];
			System.arraycopy(bytes, 0, this.bytes, 0, this.bytes.length);
		}else{
			this.bytes = new byte[0];
		}
		this.length = this.bytes.length;
	}

	public PoqlBlob(File file) {
		super();
		if(file!=null){
			this.file = file;
			// The length is read once here, so later changes to the file are not reflected.
			this.length = file.length();
		}
	}

	public PoqlBlob(InputStream is){
		super();
		this.is = is;
	}

	public long length() throws SQLException {
		return length;
	}

	public byte[] getBytes(long pos, int len) throws SQLException {
		if(bytes!=null){
			byte[] rb = new byte[len];
			// pos is 1-based: for pos=1 and len=3 this copies bytes[0..2]. An out-of-range pos or
			// len makes System.arraycopy throw IndexOutOfBoundsException.
			System.arraycopy(this.bytes, (int)pos - 1, rb, 0, rb.length);
			return rb;
		}else{
			return null;
		}
	}

	public InputStream getBinaryStream() throws SQLException {
		if(is!=null){
			// A stream source returns the same stream object on every call, while a file source
			// opens a new FileInputStream each time.
			return is;
		}else if(file!=null){
			try {
				return new FileInputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				throw new SQLException(e);
			}
		}else if(bytes!=null){
			return new ByteArrayInputStream(bytes);
		}else{
			return null;
		}
	}

	public void truncate(long len) throws SQLException {
	}

	public OutputStream setBinaryStream(long pos) throws SQLException {
		return null;
	}

	public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException {
		return 0;
	}

	public int setBytes(long pos, byte[] bytes) throws SQLException {
		return 0;
	}

	public long position(Blob pattern, long start) throws SQLException {
		return 0;
	}

	public long position(byte[] pattern, long start) throws SQLException {
		return 0;
	}

	public void free() throws SQLException {
		// After this call, getBinaryStream returns null and getBytes returns null, but length
		// keeps its old value.
		bytes = null;
		file = null;
		is = null;
	}

	/** pos は 1 から */
	public InputStream getBinaryStream(long pos, long length) throws SQLException {
		// Example with 10 bytes: pos=9 and length=2 gives 8+2=10 and passes, while length=3 gives
		// 11 and is rejected; file- and stream-backed blobs always fail here.
		if (bytes == null || pos < 1 || length < 0 || pos - 1 + length > bytes.length) {
			throw new SQLException("out of range: pos=" + pos + ", length=" + length);
		}
		return new ByteArrayInputStream(bytes, (int) pos - 1, (int) length);
	}

}
