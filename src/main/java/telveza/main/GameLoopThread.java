package telveza.main;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

//GameLoopThread zeichnet die GameView Bild fuer Bild, solange er laeuft
public class GameLoopThread extends Thread {
    // Pause zwischen zwei Bildern; GameView zaehlt alle Zeiten in Bildern
    static final long FRAME_PAUSE_MS = 50;

    private GameView theView;
    private volatile boolean running = false;

    public GameLoopThread(GameView theView) {
        this.theView = theView;
    }

    public void setRunning(boolean run) {
        running = run;
    }

    @Override
    public void run() {
        while (running) {
            SurfaceHolder holder = theView.getHolder();
            // Ohne Surface gibt es keine Canvas, dann wird nichts gezeichnet
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    synchronized (holder) {
                        theView.onDraw(canvas);
                    }
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            try {
                sleep(FRAME_PAUSE_MS);
            } catch (InterruptedException e) {
                running = false;
            }
        }
    }
}
