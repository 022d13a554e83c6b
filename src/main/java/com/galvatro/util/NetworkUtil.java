/*
 * Turns transfer measurements into a QualityStatus bucket using five ascending thresholds, where
 * each bucket's upper bound is exclusive. measureQuality gets a rate from bytes and a start time
 * through computeBitrate, while qualityFromBitrate takes bits per second and scales them with
 * bitsToKilobytes first.
 */
package com.galvatro.util;

import com.galvatro.data.constant.EdDataConstant;

import timber.log.Timber;

public class NetworkUtil {

  public static final int BAD_THRESHOLD = 500;

  public static final int POOR_THRESHOLD = 700;

  public static final int FAIR_THRESHOLD = 1000;

  public static final int GOOD_THRESHOLD = 1200;

  public static final int EXCELLENT_THRESHOLD = 1500;

  public enum QualityStatus {
    BAD, POOR, FAIR, GOOD, EXCELLENT, SUPERB
  }

  public static long bitsToKilobytes(long bits) {
    return bits/(8*1000);
  }

  public static QualityStatus measureQuality(long bytesReceived,
                                              long startTimeInMillis) {
    long bitsPerKiloSec = computeBitrate(bytesReceived, startTimeInMillis);
    // Example: 256000 bytes over 2 s gives 256000*8/2/1024 = 1000, which fails the FAIR test (<
    // 1000) and lands in GOOD.
    QualityStatus status =  bitsPerKiloSec < BAD_THRESHOLD ? QualityStatus.BAD :
        bitsPerKiloSec < POOR_THRESHOLD ? QualityStatus.POOR :
            bitsPerKiloSec < FAIR_THRESHOLD ? QualityStatus.FAIR :
                bitsPerKiloSec < GOOD_THRESHOLD ? QualityStatus.GOOD :
                    bitsPerKiloSec < EXCELLENT_THRESHOLD ? QualityStatus.EXCELLENT :
                        QualityStatus.SUPERB;
    return  status;
  }

  public static long computeBitrate(long bytesReceived, long startTimeInMillis) {
    long bitsPerSec = 0;
    if (bytesReceived > 0) {
      // If less than one second has elapsed, the whole-second divisor is taken as one second.
      long elapsedSec = (System.currentTimeMillis() - startTimeInMillis) / 1000;
      // Integer division truncates, so 1999 ms elapsed counts as 1 s; a zero or negative byte
      // count skips this and returns 0.
      bitsPerSec = ((bytesReceived * 8) / (elapsedSec != 0 ? elapsedSec : 1))
          / 1024;
    }
    return bitsPerSec;
  }

  public static  QualityStatus qualityFromBitrate(long bitPerSecond) {
    QualityStatus status;
    // Example: 8,000,000 bits per second becomes 1000 and maps to GOOD, while anything below 8000
    // becomes 0 and maps to BAD.
    long KB = bitsToKilobytes(bitPerSecond);
    if (EdDataConstant.hasLoadedSettings) {
      Timber.e(" ConvertBitPerSecondToKiloBitPerSecond()=> bitPerSecond =>" + bitPerSecond +  " Converted to KiloBytePerSecond ===> "+ KB);
    }
    status =  KB < BAD_THRESHOLD ? QualityStatus.BAD :
        KB < POOR_THRESHOLD ? QualityStatus.POOR :
            KB < FAIR_THRESHOLD ? QualityStatus.FAIR :
                KB < GOOD_THRESHOLD ? QualityStatus.GOOD :
                    KB < EXCELLENT_THRESHOLD ? QualityStatus.EXCELLENT :
                        QualityStatus.SUPERB;

    return status;
  }
}
