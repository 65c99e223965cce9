/*
 * Wraps RandomAccessFile with a buffer window of at least 64 KiB whose start is aligned to a
 * multiple of 65536. Reads and writes move only position, the logical file pointer, and touch the
 * file when seek leaves the window [bufferStart, bufferEnd): dirty bytes are written back, then
 * the window is refilled. filePosition mirrors the underlying file pointer so that redundant seeks
 * are skipped. Written bytes stay in memory until flush, close, sync or a seek that calls
 * writeBuffer.
 */
package com.telnelix.obd.utils.download.segment.task;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.Arrays;

public class BufferedRandomAccessFile extends RandomAccessFile {
	static final int BUFFER_SHIFT = 16;
	public static final int BUFFER_SIZE = (1 << BUFFER_SHIFT);
	/**
	 * Clears the low 16 bits, so position 70000 maps to window start 65536.
	 */
	static final long BUFFER_MASK = ~(BUFFER_SIZE - 1L);

	private String path;

	/**
	 * Where the underlying file pointer sits, so writeBuffer and seek skip super.seek when it
	 * already matches.
	 */
	private long filePosition;

	private boolean endOfFile;
	/**
	 * bufferStart up to bufferEnd is the file range the buffer holds; bufferLimit, bufferStart
	 * plus the buffer length, is the furthest writes may extend the window.
	 */
	private long bufferStart;
	private long bufferEnd;
	private byte buffer[];
	/**
	 * Logical file pointer; it can run ahead of filePosition while writes are only buffered.
	 */
	private long position;
	private boolean dirty;
	/**
	 * Set by every write and cleared only by sync, so sync skips the flush and force when nothing
	 * was written since.
	 */
	private boolean needsSync;
	private long bufferLimit;

	public BufferedRandomAccessFile(File file, String mode)
			throws IOException {
		this(file, mode, 0);
	}

	public BufferedRandomAccessFile(File file, String mode,
			int bufferSize) throws IOException {
		super(file, mode);
		this.path = file.getAbsolutePath();
		resetBuffer(bufferSize);
	}

	public BufferedRandomAccessFile(String path, String mode)
			throws IOException {
		this(path, mode, 0);
	}

	public BufferedRandomAccessFile(String path, String mode,
			int bufferSize) throws FileNotFoundException {
		super(path, mode);
		this.path = path;
		resetBuffer(bufferSize);
	}

	private void resetBuffer(int bufferSize) {
		this.dirty = false;
		this.bufferEnd = 0L;
		this.position = 0L;
		this.bufferStart = 0L;
		// A requested size of 0, or of anything up to 65536, gives a 65536-byte buffer; larger
		// sizes are used as given.
		this.buffer = (bufferSize > BUFFER_SIZE ? new byte[bufferSize]
				: new byte[BUFFER_SIZE]);
		this.bufferLimit = BUFFER_SIZE;
		this.endOfFile = false;
		this.filePosition = 0L;
	}

	public String getPath() {
		return this.path;
	}

	public void sync() throws IOException {
		if (this.needsSync) {
			flush();
			FileChannel channel = getChannel();
			// force(true) pushes both content and metadata to the storage device.
			channel.force(true);
			this.needsSync = false;
		}
	}

	public void close() throws IOException {
		flush();
		this.buffer = null;
		super.close();
	}

	public void flush() throws IOException {
		writeBuffer();
	}

	/**
	 * Writes the bytes from bufferStart up to position, not up to bufferEnd, and leaves the
	 * underlying pointer at position.
	 */
	private void writeBuffer() throws IOException {
		if (this.dirty) {
			if (this.filePosition != this.bufferStart) {
				super.seek(this.bufferStart);
			}
			int i = (int) (this.position - this.bufferStart);
			super.write(this.buffer, 0, i);
			this.filePosition = this.position;
			this.dirty = false;
		}
	}

	/**
	 * Keeps reading until the buffer is full or the underlying read returns -1, so a short read
	 * leaves no gap; returns the byte count and advances filePosition by it.
	 */
	private int fillBuffer() throws IOException {
		boolean eof = false;
		int j = this.buffer.length;
		int i1 = 0;
		int i = 0;
		while ((j > 0) && ((i1 = super.read(this.buffer, i, j)) >= 0)) {
			i += i1;
			j -= i1;
		}
		if (i < 0) {
			eof = i < this.buffer.length;
			this.endOfFile = eof;
			if (this.endOfFile) {
				Arrays.fill(this.buffer, i, this.buffer.length, (byte) ~0);
			}
		}
		this.filePosition += i;
		return i;

	}

	public void seek(long pos) throws IOException {
		// Outside the window: write back dirty bytes, realign the window start to a 64 KiB
		// boundary and refill from there.
		if ((pos >= this.bufferEnd) || (pos < this.bufferStart)) {
			writeBuffer();
			this.bufferStart = (pos & BUFFER_MASK);
			this.bufferLimit = (this.bufferStart + this.buffer.length);
			if (this.filePosition != this.bufferStart) {
				super.seek(this.bufferStart);
				this.filePosition = this.bufferStart;
			}
			this.bufferEnd = (this.bufferStart + fillBuffer());
		} else if (pos < this.position) {
			writeBuffer();
		}
		this.position = pos;
	}

	public long getFilePointer() {
		return this.position;
	}

	public long length() throws IOException {
		// Buffered writes past the current end are not on disk yet, so position can exceed the
		// underlying length.
		return Math.max(this.position, super.length());
	}

	public int read() throws IOException {
		int i = -1;
		// Past the buffered data, seek(position) refills the window; if it still ends at position,
		// the file has no more bytes and -1 is returned.
		if (this.position >= this.bufferEnd) {
			if (this.endOfFile) {
				return i;
			}
			seek(this.position);
			if (this.position == this.bufferEnd) {
				return i;
			}
		}
		byte b = this.buffer[(int) (this.position - this.bufferStart)];
		this.position += 1L;
		// Masking gives 0 to 255, so a 0xFF byte is not confused with -1.
		i = b & 0xFF;
		return i;
	}

	public int read(byte[] bytes) throws IOException {
		return read(bytes, 0, bytes.length);
	}

	public int read(byte[] bytes, int off, int len)
			throws IOException {
		int i = -1;
		if (this.position >= this.bufferEnd) {
			if (this.endOfFile) {
				return i;
			}
			seek(this.position);
			if (this.position == this.bufferEnd) {
				return i;
			}
		}
		// Copies only what is left in the window, so the count can be less than len and callers
		// must loop.
		i = Math.min(len, (int) (this.bufferEnd - this.position));

		int j = (int) (this.position - this.bufferStart);
		System.arraycopy(this.buffer, j, bytes, off, i);
		this.position += i;
		return i;
	}

	public void write(int value) throws IOException {
		if (this.position >= this.bufferEnd) {
			if ((this.endOfFile) && (this.bufferEnd < this.bufferLimit)) {
				this.bufferEnd += 1L;
			} else {
				seek(this.position);
				// Writing at the file end: the refill found no byte here, so the window grows by
				// one to take the new byte.
				if (this.position == this.bufferEnd) {
					this.bufferEnd += 1L;
				}
			}
		}
		this.buffer[((int) (this.position - this.bufferStart))] = (byte) value;
		this.position += 1L;
		this.dirty = true;
		this.needsSync = true;
	}

	public void write(byte[] bytes) throws IOException {
		write(bytes, 0, bytes.length);
	}

	public void write(byte[] bytes, int off, int len)
			throws IOException {
		while (len > 0) {
			int i = writeToBuffer(bytes, off, len);
			off += i;
			len -= i;
			this.dirty = true;
			this.needsSync = true;
		}
	}

	/**
	 * Returns how many bytes fit before bufferEnd; write loops until len is used up, and each pass
	 * may move the window.
	 */
	private int writeToBuffer(byte[] bytes, int off,
			int len) throws IOException {
		if (this.position >= this.bufferEnd) {
			if ((this.endOfFile) && (this.bufferEnd < this.bufferLimit)) {
				this.bufferEnd = this.bufferLimit;
			} else {
				seek(this.position);
				if (this.position == this.bufferEnd) {
					// At the file end the window opens up to bufferLimit so the rest of the buffer
					// can take new bytes.
					this.bufferEnd = this.bufferLimit;
				}
			}
		}

		int i = Math.min(len, (int) (this.bufferEnd - this.position));
		int j = (int) (this.position - this.bufferStart);
		System.arraycopy(bytes, off, this.buffer, j, i);
		this.position += i;
		return i;
	}

}
