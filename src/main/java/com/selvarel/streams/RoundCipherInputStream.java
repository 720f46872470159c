/*
 * Reads an input stream in 8-byte blocks, runs each through CipherRounds with a KeySchedule built
 * from the caller's keys, and hands out the result byte by byte. readBlock buffers a whole block,
 * transformBlock rewrites it in place, and one lookahead byte marks the last block, whose final
 * byte says how many bytes to drop. In mode 2 the iv field carries state from block to block, so
 * blocks must be processed in stream order. Every read path, skip and available goes through
 * readBlock.
 */
package com.selvarel.streams;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RoundCipherInputStream extends FilterInputStream {
   private byte[] chainBlock;
   private int blockPos;
   private KeySchedule keyConfig;
   private int mode;
   private int[] result;
   private byte[] block;
   private byte[] iv;
   private final int rounds;
   private int peekedByte;
   private int blockLength;

   public RoundCipherInputStream(InputStream in, int[] keys, byte[] iv, int rounds, boolean isProtected, int mode) {
      super(in);
      this.peekedByte = Integer.MAX_VALUE;
      // Clamps rounds to 3..16; the clamped count is what KeySchedule and CipherRounds both
      // receive.
      this.rounds = Math.min(Math.max(rounds, 3), 16);
      this.block = new byte[8];
      this.iv = new byte[8];
      this.chainBlock = new byte[8];
      this.result = new int[2];
      // blockPos at 8 forces the first read to fetch a block.
      this.blockPos = this.blockLength = 8;
      this.mode = mode;
      // The iv argument is read only in mode 2, where its first 8 bytes seed the chaining value.
      if (mode == 2) {
         System.arraycopy(iv, 0, this.iv, 0, 8);
      }

      this.keyConfig = new KeySchedule(keys, this.rounds, true, isProtected);
   }

   private int readBlock() throws IOException {
      if (this.peekedByte == Integer.MAX_VALUE) {
         // MAX_VALUE means no lookahead yet; otherwise the byte read after the previous block
         // becomes this block's first byte.
         this.peekedByte = this.in.read();
      }

      if (this.blockPos == 8) {
         this.block[0] = (byte)this.peekedByte;
         if (this.peekedByte < 0) {
            throw new IllegalStateException("unexpected block size");
         }

         int readPos = 1;

         do {
            int len = this.in.read(this.block, readPos, 8 - readPos);
            if (len <= 0) {
               break;
            }

            readPos += len;
         } while(readPos < 8);

         // A short final block cannot be transformed, so it raises an exception instead of
         // yielding partial data.
         if (readPos < 8) {
            throw new IllegalStateException("unexpected block size");
         }

         this.transformBlock();
         // The last block carries its padding length in its final byte.
         this.peekedByte = this.in.read();
         this.blockPos = 0;
         // Example: a last block ending in byte 2 returns only its first 6 bytes.
         this.blockLength = this.peekedByte < 0 ? 8 - (this.block[7] & 255) : 8;
      }

      return this.blockLength;
   }

   // Runs the buffered block through the key schedule; mode 2 also XORs in the previous input block.
   private void transformBlock() {
      if (this.mode == 2) {
         // Saves the untransformed input before it is overwritten, to serve as the next block's
         // XOR value.
         System.arraycopy(this.block, 0, this.chainBlock, 0, this.block.length);
      }

      // Packs bytes 0..3 big-endian into x and 4..7 into y; the masks drop sign bits spread by
      // widening negative bytes.
      int x = (this.block[0] << 24 & 0xff000000) + (this.block[1] << 16 & 0xff0000) + (this.block[2] << 8 & 0xff00) + (this.block[3] & 255);
      int y = (this.block[4] << 24 & 0xff000000) + (this.block[5] << 16 & 0xff0000) + (this.block[6] << 8 & 0xff00) + (this.block[7] & 255);
      CipherRounds.processBlock(x, y, false, this.rounds, this.keyConfig.primaryKeys, this.keyConfig.secondaryKeys, this.result);
      x = this.result[0];
      y = this.result[1];
      // Unpacks both result words into the buffer in the same big-endian order.
      this.block[0] = (byte)(x >> 24);
      this.block[1] = (byte)(x >> 16);
      this.block[2] = (byte)(x >> 8);
      this.block[3] = (byte)x;
      this.block[4] = (byte)(y >> 24);
      this.block[5] = (byte)(y >> 16);
      this.block[6] = (byte)(y >> 8);
      this.block[7] = (byte)y;
      if (this.mode == 2) {
         for(int i = 0; i < 8; ++i) {
            this.block[i] ^= this.iv[i];
         }

         // This block's saved input becomes the XOR value for the next block.
         System.arraycopy(this.chainBlock, 0, this.iv, 0, this.chainBlock.length);
      }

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
      // Reads byte by byte so block and chaining state stay in step; returns fewer than n at end
      // of data.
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
            // Returns the bytes copied, i - off, or -1 only when none could be copied.
            return i != off ? len - (max - i) : -1;
         }

         b[i] = this.block[this.blockPos++];
      }

      return len;
   }
}
