/*
 * Shows one digit 0–9 as seven images and lets the user change it. Icons 1–5 encode the remainder
 * modulo 5 by leaving exactly one of them in svg_unlinzhu, and icons 6 and 7 encode whether 5 is
 * added. The constructor inflates the layout and wires either tap or swipe handlers; every handler
 * computes a new digit and passes it to showNumber, which redraws through display and reports the
 * digit to the OnClick listener. display also sets decrementEnabled and incrementEnabled, which
 * gate the ±5 handlers on icons 6 and 7.
 */
package com.example.pokingbeadslibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PokingVeadsView extends LinearLayout {

    /**
     * Current digit. showNumber is the only place that sets it.
     */
    int number;
    /**
     * For icons 1–5, display leaves the icon at position remainder+1 in svg_unlinzhu and the rest
     * in svg_linzhu, so 7 leaves icon3 unlit. icon6 is lit for 5–9 and icon7 for 0–4, so exactly
     * one of the two is lit.
     */
    ImageView icon1, icon2, icon3, icon4, icon5, icon6, icon7;
    /**
     * These mirror whether icon6 and icon7 are lit, and display rewrites them on every redraw.
     * decrementEnabled true means number is 5–9, so subtracting 5 stays in 0–4; incrementEnabled
     * true means 0–4. The initial values match the digit 0.
     */
    boolean decrementEnabled = false, incrementEnabled = true;
    /**
     * Receives every digit that showNumber settles on; null until setOnClick runs.
     */
    private PokingVeadsView.OnClick onclick;

    public PokingVeadsView(Context context) {
        super(context);
    }

    public PokingVeadsView(Context context, AttributeSet attrs) {
            super(context, attrs);
        // The inflated layout is attached to this LinearLayout; the seven ImageViews looked up
        // next must exist in it under these ids.
        LayoutInflater.from(context).inflate(R.layout.layout_pokingveads,this,true);

        icon1 = (ImageView) findViewById(R.id.icon1);
        icon2 = (ImageView) findViewById(R.id.icon2);
        icon3 = (ImageView) findViewById(R.id.icon3);
        icon4 = (ImageView) findViewById(R.id.icon4);
        icon5 = (ImageView) findViewById(R.id.icon5);
        icon6 = (ImageView) findViewById(R.id.icon6);
        icon7 = (ImageView) findViewById(R.id.icon7);

        // The "click" flag is read once, here: true gives tap handlers, false swipe handlers.
        // Changing it after construction changes neither.
        if (SPU.getBoolean(context, "click", false)) {
            setTapHandlers();
        } else {
            setSwipeHandlers();
        }
    }

    /**
     * A tap on icon k (1–5) keeps the five part and sets the remainder to k−1, giving
     * 5*(number/5)+k−1 with integer division. A tap on the icon that already marks the current
     * remainder matches no case and does nothing. Example: number 8, tap icon2 gives 6.
     */
    private void setTapHandlers() {
        icon1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No case for 0 or 5, because icon1 already marks remainder 0 then.
                switch (number) {
                    case 1:
                        showNumber(0);
                        break;
                    case 2:
                        showNumber(0);
                        break;
                    case 3:
                        showNumber(0);
                        break;
                    case 4:
                        showNumber(0);
                        break;
                    case 6:
                        showNumber(5);
                        break;
                    case 7:
                        showNumber(5);
                        break;
                    case 8:
                        showNumber(5);
                        break;
                    case 9:
                        showNumber(5);
                        break;
                }
            }
        });
        // Same rule for remainder 1; 1 and 6 are left out.
        icon2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (number) {
                    case 0:
                        showNumber(1);
                        break;
                    case 2:
                        showNumber(1);
                        break;
                    case 3:
                        showNumber(1);
                        break;
                    case 4:
                        showNumber(1);
                        break;
                    case 5:
                        showNumber(6);
                        break;
                    case 7:
                        showNumber(6);
                        break;
                    case 8:
                        showNumber(6);
                        break;
                    case 9:
                        showNumber(6);
                        break;
                }
            }
        });
        // Remainder 2; 2 and 7 are left out.
        icon3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (number) {
                    case 0:
                        showNumber(2);
                        break;
                    case 1:
                        showNumber(2);
                        break;
                    case 3:
                        showNumber(2);
                        break;
                    case 4:
                        showNumber(2);
                        break;
                    case 5:
                        showNumber(7);
                        break;
                    case 6:
                        showNumber(7);
                        break;
                    case 8:
                        showNumber(7);
                        break;
                    case 9:
                        showNumber(7);
                        break;
                }
            }
        });
        // Remainder 3; 3 and 8 are left out.
        icon4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (number) {
                    case 0:
                        showNumber(3);
                        break;
                    case 1:
                        showNumber(3);
                        break;
                    case 2:
                        showNumber(3);
                        break;
                    case 4:
                        showNumber(3);
                        break;
                    case 5:
                        showNumber(8);
                        break;
                    case 6:
                        showNumber(8);
                        break;
                    case 7:
                        showNumber(8);
                        break;
                    case 9:
                        showNumber(8);
                        break;
                }
            }
        });
        // Remainder 4, so 3 gives 4 and 8 gives 9.
        icon5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (number) {
                    case 0:
                        showNumber(4);
                        break;
                    case 1:
                        showNumber(4);
                        break;
                    case 2:
                        showNumber(4);
                        break;
                    case 3:
                        showNumber(4);
                        break;
                    case 5:
                        showNumber(9);
                        break;
                    case 6:
                        showNumber(9);
                        break;
                    case 7:
                        showNumber(9);
                        break;
                    case 8:
                        showNumber(9);
                        break;
                }
            }
        });

        // Subtracts 5 only while icon6 is lit, that is for 5–9, so 8 becomes 3 and the remainder
        // icon stays where it is.
        icon6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (decrementEnabled) {
                    showNumber(number - 5);
                }
            }
        });

        // Adds 5 only while icon7 is lit, for 0–4, so 2 becomes 7.
        icon7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (incrementEnabled) {
                    showNumber(number + 5);
                }
            }
        });
    }

    /**
     * Each swipe moves toward the icon's own remainder: swiping up on icon k sets the remainder to
     * k−1 only when the current remainder is below k−1, and swiping down only when it is above. So
     * icon1 reacts only downward and icon5 only upward. With number 3, swiping up on icon5 gives 4
     * and swiping down on icon2 gives 1.
     */
    private void setSwipeHandlers() {
        // A downward swipe drops any nonzero remainder to 0 and keeps the five part, so 9 gives 5.
        GestureListener.setListener(icon1, new GestureListener.Run() {
            @Override
            public void slideUp() {

            }

            @Override
            public void slideDown() {
                switch (number) {
                    case 1:
                        showNumber(0);
                        break;
                    case 2:
                        showNumber(0);
                        break;
                    case 3:
                        showNumber(0);
                        break;
                    case 4:
                        showNumber(0);
                        break;
                    case 6:
                        showNumber(5);
                        break;
                    case 7:
                        showNumber(5);
                        break;
                    case 8:
                        showNumber(5);
                        break;
                    case 9:
                        showNumber(5);
                        break;
                }
            }
        });

        GestureListener.setListener(icon2, new GestureListener.Run() {
            @Override
            public void slideUp() {
                // Only from remainder 0: 0 gives 1, 5 gives 6.
                switch (number) {
                    case 0:
                        showNumber(1);
                        break;
                    case 5:
                        showNumber(6);
                        break;
                }
            }

            @Override
            public void slideDown() {
                // From remainders 2–4, so 9 gives 6.
                switch (number) {
                    case 2:
                        showNumber(1);
                        break;
                    case 3:
                        showNumber(1);
                        break;
                    case 4:
                        showNumber(1);
                        break;
                    case 7:
                        showNumber(6);
                        break;
                    case 8:
                        showNumber(6);
                        break;
                    case 9:
                        showNumber(6);
                        break;
                }
            }
        });

        GestureListener.setListener(icon3, new GestureListener.Run() {
            @Override
            public void slideUp() {
                // From remainders 0–1.
                switch (number) {
                    case 0:
                        showNumber(2);
                        break;
                    case 1:
                        showNumber(2);
                        break;
                    case 5:
                        showNumber(7);
                        break;
                    case 6:
                        showNumber(7);
                        break;
                }
            }

            @Override
            public void slideDown() {
                // From remainders 3–4.
                switch (number) {
                    case 3:
                        showNumber(2);
                        break;
                    case 4:
                        showNumber(2);
                        break;
                    case 8:
                        showNumber(7);
                        break;
                    case 9:
                        showNumber(7);
                        break;
                }
            }
        });

        GestureListener.setListener(icon4, new GestureListener.Run() {
            @Override
            public void slideUp() {
                // From remainders 0–2.
                switch (number) {
                    case 0:
                        showNumber(3);
                        break;
                    case 1:
                        showNumber(3);
                        break;
                    case 2:
                        showNumber(3);
                        break;
                    case 5:
                        showNumber(8);
                        break;
                    case 6:
                        showNumber(8);
                        break;
                    case 7:
                        showNumber(8);
                        break;
                }
            }

            @Override
            public void slideDown() {
                // Only remainder 4 lies above 3.
                switch (number) {
                    case 4:
                        showNumber(3);
                        break;
                    case 9:
                        showNumber(8);
                        break;
                }
            }
        });

        GestureListener.setListener(icon5, new GestureListener.Run() {
            @Override
            public void slideUp() {
                // Any remainder below 4 moves to 4, so 8 becomes 9.
                switch (number) {
                    case 0:
                        showNumber(4);
                        break;
                    case 1:
                        showNumber(4);
                        break;
                    case 2:
                        showNumber(4);
                        break;
                    case 3:
                        showNumber(4);
                        break;
                    case 5:
                        showNumber(9);
                        break;
                    case 6:
                        showNumber(9);
                        break;
                    case 7:
                        showNumber(9);
                        break;
                    case 8:
                        showNumber(9);
                        break;
                }
            }

            // No remainder lies above 4, so there is nothing to lower to it.
            @Override
            public void slideDown() {

            }
        });

        // icon6 responds to an upward swipe, subtracting 5 under the same lit-state gate as the
        // tap handler.
        GestureListener.setListener(icon6, new GestureListener.Run() {
            @Override
            public void slideUp() {
                if (decrementEnabled) {
                    showNumber(number - 5);
                }
            }

            @Override
            public void slideDown() {

            }
        });

        // icon7 responds to a downward swipe, adding 5 under its gate.
        GestureListener.setListener(icon7, new GestureListener.Run() {
            @Override
            public void slideUp() {

            }

            @Override
            public void slideDown() {
                if (incrementEnabled) {
                    showNumber(number + 5);
                }
            }
        });
    }

    /*判斷代表的數字*/
    private void showNumber(int t) {
        // Only 0–9 redraw the images; any other value matches no case, yet the lines below still
        // store it and report it to the listener. Each pair t and t+5 draws icons 1–5 identically
        // and differs only in icons 6 and 7.
        switch (t) {
            case 0:
                display(false, true, true, true, true, false, true);
                break;
            case 1:
                display(true, false, true, true, true, false, true);
                break;
            case 2:
                display(true, true, false, true, true, false, true);
                break;
            case 3:
                display(true, true, true, false, true, false, true);
                break;
            case 4:
                display(true, true, true, true, false, false, true);
                break;
            case 5:
                display(false, true, true, true, true, true, false);
                break;
            case 6:
                display(true, false, true, true, true, true, false);
                break;
            case 7:
                display(true, true, false, true, true, true, false);
                break;
            case 8:
                display(true, true, true, false, true, true, false);
                break;
            case 9:
                display(true, true, true, true, false, true, false);
                break;
        }

        number = t;
        // With the adapter's listener, this writes the digit back into the list item, so the views
        // and the data hold the same value.
        onclick.Click(number);
    }

    /*顯示圖片*/
    private void display(boolean T1, boolean T2, boolean T3, boolean T4, boolean T5, boolean T6, boolean T7) {
        // Each flag picks svg_linzhu when true and svg_unlinzhu when false.
        if (T1) {
            icon1.setImageResource(R.drawable.svg_linzhu);
        } else {
            icon1.setImageResource(R.drawable.svg_unlinzhu);
        }
        if (T2) {
            icon2.setImageResource(R.drawable.svg_linzhu);
        } else {
            icon2.setImageResource(R.drawable.svg_unlinzhu);
        }
        if (T3) {
            icon3.setImageResource(R.drawable.svg_linzhu);
        } else {
            icon3.setImageResource(R.drawable.svg_unlinzhu);
        }
        if (T4) {
            icon4.setImageResource(R.drawable.svg_linzhu);
        } else {
            icon4.setImageResource(R.drawable.svg_unlinzhu);
        }
        if (T5) {
            icon5.setImageResource(R.drawable.svg_linzhu);
        } else {
            icon5.setImageResource(R.drawable.svg_unlinzhu);
        }
        // icon6 and icon7 also set the gates that their ±5 handlers check, so the lit state and
        // the permitted step are set together.
        if (T6) {
            icon6.setImageResource(R.drawable.svg_linzhu);
            decrementEnabled = true;
        } else {
            icon6.setImageResource(R.drawable.svg_unlinzhu);
            decrementEnabled = false;
        }
        if (T7) {
            icon7.setImageResource(R.drawable.svg_linzhu);
            incrementEnabled = true;
        } else {
            icon7.setImageResource(R.drawable.svg_unlinzhu);
            incrementEnabled = false;
        }
    }

    /*assignment*/
    public void setnumber(int i) {
        // Goes through showNumber, so the OnClick listener is told about this change too.
        showNumber(i);
    }

    /*傳值*/
    public interface OnClick {
        /**
         * Called with the digit after each redraw, whether the change came from a tap, a swipe or
         * setnumber.
         */
        void Click(int i);
    }

    /**
     * Must be called before setnumber, since showNumber calls the listener without a null
     * check.
     */
    public void setOnClick(PokingVeadsView.OnClick listener) {
        this.onclick = listener;
    }
}
