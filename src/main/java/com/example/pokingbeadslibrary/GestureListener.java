/*
 * Turns a touch on a view into a vertical swipe callback: the Y at finger-down is compared with
 * the Y at finger-up, and a difference past the threshold calls slideDown or slideUp on the given
 * Run. The position fields are static, so every view wired through setListener shares them.
 */
package com.example.pokingbeadslibrary;

import android.view.MotionEvent;
import android.view.View;

public class GestureListener {

    /**
     * distance is a pixel threshold that must be strictly exceeded, so a 5-pixel drag fires
     * nothing and a 6-pixel drag does.
     */
    static int mCurPosY = 0, mPosY = 0, distance = 5;

    public static void setListener(View view, final Run run){
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        mPosY = (int) event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        mCurPosY = (int) event.getY();
                        System.out.println("（"+mPosY+","+mCurPosY+")");

                        // Screen Y grows downward, so lifting at 120 after touching at 100 gives
                        // +20, a downward swipe.
                        if(mCurPosY-mPosY>0&&Math.abs(mCurPosY-mPosY)>distance){
                            System.out.println("向下滑動");
                            run.slideDown();

                        }else if(mCurPosY-mPosY<0&&Math.abs(mCurPosY-mPosY)>distance){
                            System.out.println("向上滑动");
                            run.slideUp();
                        }
                        break;
                }
                // Consuming every event, ACTION_DOWN included, is what keeps the view receiving
                // the gesture up to ACTION_UP.
                return true;
            }
        });
    }

    public interface Run{
        void slideUp();
        void slideDown();
    }

}
