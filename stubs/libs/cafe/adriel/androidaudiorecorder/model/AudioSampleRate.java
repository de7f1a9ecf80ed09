// Stand-in for AndroidAudioRecorder's AudioSampleRate (cafe.adriel.androidaudiorecorder, no registry serves it).
package cafe.adriel.androidaudiorecorder.model;

public enum AudioSampleRate { HZ_48000 }
