/*
 * Reads an input stream in 8-byte blocks, runs subtracting add-shift-XOR rounds over each block
 * with four key words, and hands out the result byte by byte. The constructor derives the key
 * words from two ints by one of two schedules chosen by keyScheduleAlg. readBlock buffers exactly
 * 8 bytes, transformBlock rewrites them in place, and one lookahead byte marks the last block,
 * whose final byte gives the pad count. In mode 3 chainBlock carries the previous input block
 * forward, so blocks depend on stream order.
 */
package com.selvarel.streams;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TeaInputStream extends FilterInputStream {
   private int key0;
   private int blockPos;
   private int key1;
   private int key2;
   private int key3;
   private byte[] iv;
   private int rounds;
   private int mode;
   private byte[] chainBlock;
   /**
    * Computed once at class load and cut to a short; it is widened again wherever it is
    * multiplied.
    */
   private static final short delta = (short)((Math.sqrt(5.0) - 1.0) * Math.pow(2.0, 15.0));
   private int peekedByte;
   private int blockLength;
   private byte[] block;

   // Runs the rounds backwards over the buffered block; mode 3 also XORs in the previous input block.
   private void transformBlock() {
      if (this.mode == 3) {
         // In mode 3 the iv field keeps a copy of this block's input before it is overwritten.
         System.arraycopy(this.block, 0, this.iv, 0, this.block.length);
      }

      // Big-endian: bytes 0..3 form v1 and bytes 4..7 form v0; the masks strip sign extension from
      // negative bytes.
      int v1 = (this.block[0] << 24 & 0xff000000) + (this.block[1] << 16 & 0xff0000) + (this.block[2] << 8 & 0xff00) + (this.block[3] & 255);
      int v0 = (this.block[4] << 24 & 0xff000000) + (this.block[5] << 16 & 0xff0000) + (this.block[6] << 8 & 0xff00) + (this.block[7] & 255);

      for(int i = 0; i < this.rounds; ++i) {
         // Because + binds tighter than ^, each step is ((v << 4) + key) ^ (delta * k + v) ^ ((v
         // >>> 5) + key), with k counting down from rounds to 1; 5 rounds give multipliers 5, 4,
         // 3, 2, 1. v0 is updated first, and v1 then uses the new v0.
         v0 -= (v1 << 4) + this.key2 ^ delta * (this.rounds - i) + v1 ^ (v1 >>> 5) + this.key3;
         v1 -= (v0 << 4) + this.key0 ^ delta * (this.rounds - i) + v0 ^ (v0 >>> 5) + this.key1;
      }

      this.block[0] = (byte)(v1 >> 24);
      this.block[1] = (byte)(v1 >> 16);
      this.block[2] = (byte)(v1 >> 8);
      this.block[3] = (byte)v1;
      this.block[4] = (byte)(v0 >> 24);
      this.block[5] = (byte)(v0 >> 16);
      this.block[6] = (byte)(v0 >> 8);
      this.block[7] = (byte)v0;
      if (this.mode == 3) {
         for(int i = 0; i < 8; ++i) {
            // XORs with the previous input block, or with the constructor's iv for the first
            // block.
            this.block[i] ^= this.chainBlock[i];
         }

         // The input saved at the start becomes the next block's chaining value.
         System.arraycopy(this.iv, 0, this.chainBlock, 0, this.iv.length);
      }

   }

   public TeaInputStream(InputStream in, int[] key, int keyScheduleAlg, byte[] iv, int rounds, int mode) {
      super(in);
      this.peekedByte = Integer.MAX_VALUE;
      this.block = new byte[8];
      this.chainBlock = new byte[8];
      this.iv = new byte[8];
      this.blockPos = this.blockLength = 8;
      // Clamps rounds to 5..16, so 0 becomes 5 and 32 becomes 16.
      this.rounds = Math.min(Math.max(rounds, 5), 16);
      this.mode = mode;
      if (mode == 3) {
         // Only mode 3 reads the iv argument; its first 8 bytes seed chainBlock.
         System.arraycopy(iv, 0, this.chainBlock, 0, 8);
      }

      // key needs at least two entries: key[0] fills the high 32 bits and key[1] the low, each
      // taken unsigned.
      long keyBits = (key[0] & 0xffffffffL) << 32 | key[1] & 0xffffffffL;
      switch (keyScheduleAlg) {
         case 0:
            // Arithmetic shift, so a negative key[0] keeps its sign in shifted.
            long shifted = keyBits >> 3;
            // key0 is key[1] and key2 is key[0]; key1 is the high half of delta times shifted,
            // key3 the low half of shifted plus delta.
            this.key0 = (int)keyBits;
            this.key1 = (int)(delta * shifted >> 32);
            this.key2 = (int)(keyBits >> 32);
            this.key3 = (int)(shifted + delta);
            break;
         default:
            // Any id other than 0 mixes into key[1]: with id 2 and key[1] = 5, key0 is 5, key1 is
            // 10, key2 is 7, and key3 is key[0].
            int keyInt = (int)keyBits;
            this.key0 = keyInt;
            this.key1 = keyInt * keyScheduleAlg;
            this.key2 = keyInt ^ keyScheduleAlg;
            this.key3 = (int)(keyBits >> 32);
      }

   }

   private int readBlock() throws IOException {
      if (this.peekedByte == Integer.MAX_VALUE) {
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

         if (readPos < 8) {
            throw new IllegalStateException("unexpected block size");
         }

         this.transformBlock();
         // The last block carries its padding length in its final byte.
         this.peekedByte = this.in.read();
         this.blockPos = 0;
         this.blockLength = this.peekedByte < 0 ? 8 - (this.block[7] & 255) : 8;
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
