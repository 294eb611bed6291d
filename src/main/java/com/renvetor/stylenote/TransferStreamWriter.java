/*
 * Writes strings, and ints and longs as decimal text, as UTF-8 bytes to one static stream. Each
 * byte can optionally be shifted by a key plus its running position. initStream must be called
 * first: it sets the stream, resets the position to zero and, when scrambling, derives the key
 * from the given string. All the state is static, so only one stream can be written at a time.
 */
package com.renvetor.stylenote;

import java.io.DataOutputStream;
import java.io.IOException;

import com.renvetor.common.ListRegistry;

class TransferStreamWriter{
	static int key = 0;
	static boolean scrambled;
    static int position = 0;
    static DataOutputStream output;
    
    public static void initStream(boolean scramble, DataOutputStream outstream, String stringToHash){
    	scrambled = scramble;
    	output = outstream;
    	
    	key = 0;
    	if(scrambled){
    		key = ListRegistry.hashString(stringToHash);
    	}
    	
    	position = 0;
    }
    
	public static void writeString(String string) throws IOException{
		// A null string is written as the four characters "null".
		if(string==null){string = "null";}
		byte[] stringBytes = string.getBytes("UTF-8");
		for(int i=0; i<stringBytes.length; i++){
			int toWrite = stringBytes[i];
			if(scrambled){
				toWrite = toWrite + 128;
				
				toWrite = toWrite + key + position;
				// Java bytes range from -128 to 127, so adding 128 maps them to 0 through 255
				// before the key and position are added. For example, 'A' (65) becomes 193, and
				// with key 10 at position 100 that is 303, which wraps to 303 - 255 = 48.
				while(toWrite > 255){
					toWrite = toWrite - 255;
				}
			}
			output.write(toWrite);
			
			position++;
		}
	}
	
	public static void writeInt(int i) throws IOException {
	    writeString(Integer.toString(i));
	}
	
	public static void writeLong(long l) throws IOException {
	    writeString(Long.toString(l));
	}
}
