/*
 * Wraps an input stream and XORs each fixed-size block it reads with bytes from a keystream state,
 * then hands out the result byte by byte. readBlock fills the buffer with exactly blockSize bytes,
 * refillKeystream advances the keyA/keyB state and mixes it in, and one lookahead byte tells
 * whether the block just read is the last. The last block is shortened by a pad count held in its
 * own final byte. Every read path, skip and available goes through readBlock, which fetches only
 * once the buffer is used up.
 */
package com.selvarel.streams;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class KeystreamInputStream extends FilterInputStream {
   private int blockPos;
   private byte[] block;
   private long[] keyA;
   private short phase;
   private final int blockSize;
   private int blockLength;
   private long[] keyB;
   private int peekedByte;

   // Advances the keystream state and XORs the current state word into the buffered block.
   private void refillKeystream() {
      KeystreamGenerator.advance(this.keyA, this.keyB, this.phase);

      for(int i = 0; i < this.blockSize; ++i) {
         // Byte i takes bits 8i to 8i+7 of the current state word; with blockSize 4 and i = 2 that
         // is bits 16 to 23.
         this.block[i] ^= (byte)(this.keyA[this.phase] >> (i << 3));
      }

      // phase cycles 0, 1, 2, 3, choosing the state word and what advance receives for the next
      // block.
      this.phase = (short)((this.phase + 1) % 4);
   }

   public KeystreamInputStream(InputStream in, int keyA, int keyB, short blockSize, int phase, int tag) {
      super(in);
      this.peekedByte = Integer.MAX_VALUE;
      // Clamps blockSize to 4..8, so 2 becomes 4 and 12 becomes 8, keeping the shifts in
      // refillKeystream inside one 64-bit word.
      this.blockSize = Math.min(Math.max(blockSize, (short)4), (short)8);
      this.block = new byte[this.blockSize];
      this.keyA = new long[4];
      this.keyB = new long[4];
      // Starting blockPos at blockSize makes the first read fetch a block.
      this.blockPos = this.blockLength = this.blockSize;
      // Replaces the arrays allocated above; both seeds pass through tag, keyA with the clamped
      // size and keyB with the phase argument, while the phase field still starts at 0.
      this.keyA = KeystreamGenerator.createState(keyA ^ tag, this.blockSize ^ tag);
      this.keyB = KeystreamGenerator.createState(keyB ^ tag, phase ^ tag);
   }

   private int readBlock() throws IOException {
      // MAX_VALUE means no lookahead byte yet; in.read never returns it, so it cannot clash with
      // data or -1.
      if (this.peekedByte == Integer.MAX_VALUE) {
         this.peekedByte = this.in.read();
      }

      if (this.blockPos == this.blockSize) {
         this.block[0] = (byte)this.peekedByte;
         if (this.peekedByte < 0) {
            throw new IllegalStateException("unexpected block size");
         }

         int readPos = 1;

         do {
            int len = this.in.read(this.block, readPos, this.blockSize - readPos);
            if (len <= 0) {
               break;
            }

            readPos += len;
         } while(readPos < this.blockSize);

         if (readPos < this.blockSize) {
            throw new IllegalStateException("unexpected block size");
         }

         this.refillKeystream();
         // The last block carries its padding length in its final byte.
         this.peekedByte = this.in.read();
         this.blockPos = 0;
         // Example: blockSize 8 and a final byte of 3 leave 5 bytes to hand out.
         this.blockLength = this.peekedByte < 0 ? this.blockSize - (this.block[this.blockSize - 1] & 255) : this.blockSize;
      }

      return this.blockLength;
   }

   @Override
   public int available() throws IOException {
      this.readBlock();
      return this.blockLength - this.blockPos;
   }

   @Override
   public boolean markSupported() {
      return false;
   }

   @Override
   public int read() throws IOException {
      this.readBlock();
      return this.blockPos < this.blockLength ? this.block[this.blockPos++] & 255 : -1;
   }

   @Override
   public long skip(long n) throws IOException {
      long skipped;
      for(skipped = 0L; skipped < n && this.read() != -1; ++skipped) {
      }

      return skipped;
   }

   @Override
   public int read(byte[] b, int off, int len) throws IOException {
      int max = off + len;

      int i;
      for(i = off; i < max; ++i) {
         this.readBlock();
         if (this.blockPos >= this.blockLength) {
            // Returns the bytes copied, i - off, or -1 only if the data ended before the first
            // one.
            return i != off ? len - (max - i) : -1;
         }

         b[i] = this.block[this.blockPos++];
      }

      return len;
   }
}
