/*
 * Captures microphone audio at 8000 Hz as mono 16-bit PCM and returns it as 8-bit G.711 mu-law
 * bytes, along with a peak-volume percentage. start() builds the AudioRecord and turns on echo
 * cancelling and noise suppression where the device has them. startRecording() then begins
 * capture, readSamples() is polled, and stopRecording() and release() end it. The shared recording
 * flag becomes true only after start() has built the recorder; while it is false the capture
 * methods do nothing or return null or -1.
 */
package com.nordaren.core.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.NoiseSuppressor;

public class AudioCapture {
    /**
     * Indexed by magnitude >> 4, so its 2048 entries cover every magnitude from 0 to 32767.
     */
    private static char[] lookupTable = new char[2048];

    static {
        // G.711 mu-law code of each 16-bit magnitude in steps of 16, with the sign bit of a positive sample set
        for (int i = 0; i < lookupTable.length; i++) {
            int biased = Math.min(i << 4, 32635) + 0x84;
            int exponent = 31 - Integer.numberOfLeadingZeros(biased >> 7);
            int mantissa = (biased >> (exponent + 3)) & 0x0F;
            // For example, index 0 gives biased 132, exponent 0 and mantissa 0, so it stores 0xFF,
            // the mu-law code for silence.
            lookupTable[i] = (char) (~((exponent << 4) | mantissa) & 0xFF);
        }
    }


	private int bufferSize = 0;
    /**
     * Full-scale reference for the volume percentage; any peak at or above it reads as 100.
     */
    private int volumeReference = Short.MAX_VALUE;
	private int volumeLevel = 0;
	private boolean recording = false;

	private android.media.AudioRecord recorder;

	
	/**
	 * Converts 16-bit little-endian PCM samples to 8-bit samples via the lookup table.
	 * @param lin 16-bit PCM input
	 * @param bOut receives one converted byte per input sample
	 * @return number of converted samples
	 */
	public static int convertSamples(byte[] lin, byte[] bOut) {
		// One output byte is produced per two input bytes, and an odd trailing byte is ignored, so
		// bOut must hold at least lin.length/2 bytes.
		int length = lin.length/2;
		for (int i = 0; i < length; i++) {
			byte LSB = lin[2 * i];
			byte MSB = lin[2 * i + 1];
			short ecgSample = (short) (((MSB) << 8) | (LSB & 0x00FF));
			// software conversion through the lookup table
			char mulaw_sign_mask;
			// Table entries carry a set sign bit, and mask 127 clears it for negative samples; for
			// example, -16 maps to entry 1, 0xFD, which becomes 0x7D.
			if (ecgSample < 0) {
                mulaw_sign_mask = 127;
            } else {
                mulaw_sign_mask = 255;
            }
			if (ecgSample < 0) {
                ecgSample = (short) -ecgSample;
            }
			// Negating -32768 in a short wraps back to -32768, so it is clamped to keep the table
			// index non-negative; 32767 >> 4 is 2047, the last entry.
			if (ecgSample == -32768) {
                ecgSample = 32767;
            }
			char audio = lookupTable[ecgSample >> 4];
			
			audio &= mulaw_sign_mask;

			bOut[i] = (byte) audio;

		}
        return length;
	}

    private static boolean isEchoCancelerSupported() {
		return AcousticEchoCanceler.isAvailable();
    }

    private static boolean isNoiseSuppressorSupported() {
		return NoiseSuppressor.isAvailable();
    }

	

	

	public void start() {
		if (!recording) {

			try {
                bufferSize = AudioRecord.getMinBufferSize(8000, 
                		AudioFormat.CHANNEL_IN_MONO, 
                		AudioFormat.ENCODING_PCM_16BIT);

                recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                                            8000,
                                            AudioFormat.CHANNEL_IN_MONO,
                                            AudioFormat.ENCODING_PCM_16BIT,
                                            bufferSize);
				// Set only after the constructor returns, so a failed construction leaves the
				// object unstarted.
				recording = true;
                boolean echoCancelerEnabled = false;
                if (isEchoCancelerSupported()) {
					AcousticEchoCanceler echoCanceler =
							AcousticEchoCanceler.create(recorder.getAudioSessionId());
					if (echoCanceler.setEnabled(true) == AudioEffect.SUCCESS) {
						echoCancelerEnabled = true;
					}
				}
				if (isNoiseSuppressorSupported()) {
					NoiseSuppressor suppressor =
							NoiseSuppressor.create(recorder.getAudioSessionId());
					suppressor.setEnabled(true);
				}
			} catch (Exception re ) {
				re.printStackTrace();
			}
		}
	}
	
	public void release() {
		if(recording) {

			// Cleared first so that later calls leave the released recorder alone and start() can
			// build a new one.
			recording = false;
			try {
				recorder.release();

				
			} catch(Exception ise) {
				ise.printStackTrace();
			}
		} 
	}
	
	public int startRecording() {
        if (!recording) {
            // Returns -1 when not started, -2 when the recorder refused to start, and 1 on
            // success.
            return -1;
        }
		try {
			recorder.startRecording();
		} catch (Exception rse) {
			rse.printStackTrace();
			return -2;
		}
		return 1;
	}

	public void stopRecording() {
		if (recording) {
			try {
                recorder.stop();

			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
     * readSamples
     * 读取数据并转换，计算音量信息
     */
    public byte[] readSamples() {
    	
        int bufferReadResult = 0;        
        if(!recording)
        	return null;

		// bufferSize is the minimum buffer size computed in start(); the mu-law output is half as
		// many bytes.
		byte[] tempBuf = new byte[bufferSize];
        byte[] samples = new byte[tempBuf.length / 2];
		
		try {
            // Stays 0 if read throws; a negative error code from read is kept as it is.
            bufferReadResult = recorder.read(tempBuf, 0, tempBuf.length);

		} catch(Exception w) {
            w.printStackTrace();
		}

        // Analyze Sound.
		// 转换数据
        convertSamples(tempBuf,samples);

		// 计算和整理该样本集合的音量信息。
        if (volumeReference != 0) {
            int channelCount = recorder.getChannelCount();
            int localMax = 0;

            // peak absolute 16-bit little-endian sample value
            int localSampleCount = bufferReadResult / (channelCount * 2);
            for (int sampleIndex = 0; sampleIndex < localSampleCount; ++sampleIndex) {
                for (int channel = 0; channel < channelCount; ++channel) {
                    short localSample = (short)(((tempBuf[(sampleIndex + channel) * 2 + 1] & 255) << 8) | (tempBuf[(sampleIndex + channel) * 2] & 255));

                    if (localSample < 0) localSample = (short) -localSample;

                    localMax = Math.max((int) localSample, localMax);
                }
            }
			//调整音量范围在  0 ,volumeRefrence 之间，然后计算相应的百分比值
            volumeLevel = Math.min(localMax, volumeReference) * 100 / volumeReference;
        }
        return samples;
    }
    /**
     * Holds the value from the latest readSamples() call, or 0 before any call.
     */
    public int getVolumeLevel() {
        return volumeLevel;
    }


}
