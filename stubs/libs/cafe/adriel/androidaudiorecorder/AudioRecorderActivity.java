// Stand-in for AndroidAudioRecorder's recording screen (cafe.adriel.androidaudiorecorder, no registry
// serves it): a plain Activity that the phone answers.
package cafe.adriel.androidaudiorecorder;

import android.app.Activity;

public class AudioRecorderActivity extends Activity {
}
