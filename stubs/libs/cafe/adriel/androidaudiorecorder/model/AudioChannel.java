// Stand-in for AndroidAudioRecorder's AudioChannel (cafe.adriel.androidaudiorecorder, no registry serves it).
package cafe.adriel.androidaudiorecorder.model;

public enum AudioChannel { STEREO }
