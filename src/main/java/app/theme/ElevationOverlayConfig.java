/*
 * Captures the display density and four theme attributes from a Context into final fields, each
 * read once in the constructor. The attributes are resolved through the b_2 and j1_2 helpers and
 * then copied into the fields together with the density, so every value is fixed once the object
 * exists.
 */
package app.theme;

import android.content.Context;

import com.garvevex.tcmquizch.R;

import e3.j1_2;

import k4.b_2;

public class ElevationOverlayConfig
{
  /**
   * Math.round(5.1) rounds to the nearest whole number, so this is 5.
   */
  public static final int ROUNDED_FIVE = (int)Math.round(5.1D);
  public final int accentColor;
  public final float density;
  public final boolean enabled;
  public final int overlayColor;
  public final int surfaceColor;

  public ElevationOverlayConfig(Context context) {
    float displayDensity = context.getResources().getDisplayMetrics().density;
    boolean overlayEnabled = b_2.b(context, R.attr.elevationOverlayEnabled, false);
    int overlayColor = j1_2.b(context, R.attr.elevationOverlayColor, 0);
    int accentColor = j1_2.b(context, R.attr.elevationOverlayAccentColor, 0);
    int surfaceColor = j1_2.b(context, R.attr.colorSurface, 0);
    enabled = overlayEnabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    density = displayDensity;
  }
}
