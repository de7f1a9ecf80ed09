// Stand-in for AndroidAudioRecorder's AudioSource (cafe.adriel.androidaudiorecorder, no registry serves it).
package cafe.adriel.androidaudiorecorder.model;

public enum AudioSource { MIC }
