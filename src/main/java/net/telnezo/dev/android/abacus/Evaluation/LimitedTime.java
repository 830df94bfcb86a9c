package net.telnezo.dev.android.abacus.Evaluation;

public class LimitedTime {
 /**
  * Minutes that each timed evaluation section lasts.
  */
 public static int minutes = 5;



}
