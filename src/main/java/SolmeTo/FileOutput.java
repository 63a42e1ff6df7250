/*
 * An OutputStream over a RandomAccessFile that creates a missing file, empties an existing one by
 * deleting and recreating it, or appends by seeking to its end. Every write goes to the
 * random-access file. After close, every write, seek or length call fails with IOException.
 */
package SolmeTo;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

class FileOutput extends OutputStream
{
	private RandomAccessFile file = null;

	public FileOutput(String fileName, boolean append) throws IOException
	{
		File f = new File(fileName);
		if(f.exists() == false)
		{
			if(f.createNewFile() == false)
			{
				throw new IOException("Failed to create file.");
			}
			file = new RandomAccessFile(fileName, "rw");
		}
		else
		{
			if(append == false)
			{
				if(f.delete() == false)
				{
					throw new IOException("Failed to delete old file.");
				}
				if(f.createNewFile() == false)
				{
					throw new IOException("Failed to create file.");
				}
				file = new RandomAccessFile(fileName, "rw");
			}
			else
			{
				file = new RandomAccessFile(fileName, "rw");
				// Seeking to the length puts the write position after the last byte; for example,
				// a 100-byte file takes its next write at offset 100.
				seek(getLength());
			}
		}
	}

	@Override
	public void write(int b) throws IOException
	{
		byte[] tmp = new byte[1];
		tmp[0] = (byte)(b & 0xFF);
		write(tmp, 0, 1);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		if(file == null)
		{
			throw new IOException("The file is closed.");
		}		
		file.write(b, off, len);
	}

	@Override
	public void close() throws IOException
	{
		if(file != null)
		{
			file.close();
			// Clearing the field makes a second close a no-op and makes later calls throw.
			file =  null;
		}
	}

	public void seek(long l) throws IOException
	{
		if(file == null)
		{
			throw new IOException("The file is closed.");
		}		
		file.seek(l);
	}
	
	public long getLength() throws IOException
	{
		if(file == null)
		{
			throw new IOException("The file is closed.");
		}		
		return file.length();
	}
	
}
