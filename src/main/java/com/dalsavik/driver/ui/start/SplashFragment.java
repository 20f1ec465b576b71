/*
 * Shows a splash screen with the app's version name and, after two seconds on screen, tells the
 * hosting activity through SplashCallback that the splash is done. The delay is posted on resume
 * and removed on pause, so leaving and returning restarts the full wait.
 */
package com.dalsavik.driver.ui.start;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalsavik.driver.R;

public class SplashFragment extends Fragment {
  public static Fragment instance() {
    return new SplashFragment();
  }

  /**
   * Created with no Looper argument, so it posts to the looper of the thread that constructs the
   * fragment.
   */
  private final Handler handler = new Handler();
  private final Runnable runnable = () -> this.callback.splashHasCompleted();

  private SplashCallback callback;

  @Override
  public void onResume() {
    super.onResume();
    handler.postDelayed(runnable, 2000);
  }

  @Override
  public void onPause() {
    super.onPause();
    handler.removeCallbacks(runnable);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement SplashCallback leaves callback unset.
    if (context instanceof SplashCallback) callback = (SplashCallback) context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FirebaseAnalytics.getInstance(getContext())
        .setCurrentScreen(getActivity(), "Splash", getClass().getSimpleName());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_splash, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    try {
      TextView textView = view.findViewById(R.id.appVersion);
      String pkg = getActivity().getPackageName();
      String version = getActivity().getPackageManager().getPackageInfo(pkg, 0).versionName;
      textView.setText(version);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }
}
