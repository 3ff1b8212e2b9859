package telveza.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

//Sprite ist ein Bezeichner aus der Gamedesign-Branche für Bilder

public class Sprite {
    private GameView theGameView;
    private Bitmap bmp;
    private int x = 0;
    private int y = 0;
    private int xSpeed;
    private int ySpeed;

    private int width;
    private int height;
    private int displayWidth;
    private int displayHeight;

    private int currentFrame = 0;

    Rect source;
    Rect destine;

    //sprites bewegen sich demnach von links nach rechts
    boolean vonlinksnachrechts = true;
    boolean vonrechtsnachlinks = false;

    public Sprite(GameView context, Bitmap bmp) {
        this.theGameView = context;
        this.bmp = bmp;

        this.width = bmp.getWidth();
        this.height = bmp.getHeight();
        this.displayWidth = GameActivity.getDisplayWidth();
        this.displayHeight = GameActivity.getDisplayHeight();
        this.ySpeed = 0;
        this.xSpeed = 20;

        //sourceRectangle ist der Bildausschnitt
        source = new Rect(0, 0, 10, 10);
        //destineRectangle ist das dargestellte Rechteck, wo es hin muss etc
        destine = new Rect(0, 0, 10, 10);
    }

    //erstmal von links nach rechts und von rechts nach links, ganz primitiv
    private void move() {

        if (vonlinksnachrechts) {
            this.x += this.xSpeed;
        }

        if (vonrechtsnachlinks) {
            this.x -= this.xSpeed;
        }


        if (x > GameActivity.getDisplayWidth() - width) {
            vonlinksnachrechts = false;
            vonrechtsnachlinks = true;
        }


        if (x < 0) {
            vonlinksnachrechts = true;
            vonrechtsnachlinks = false;
        }

    }

    public void onDraw(Canvas canvas) {

        source.set(0, 0, this.width, this.height);
        //volle Bildschirmgröße
        destine.set(0, 0, this.displayWidth, this.displayHeight);

        try {
            canvas.drawBitmap(bmp, null, destine, null);
        } catch (Exception e) {

        }

    }

    public void onDraw2(Canvas canvas) {
        move();
        //passt den nüchsten Frame an, also die Position zu zeichnen
        int srcX = currentFrame * width;
        int srcY = currentFrame * height;
        source.set(srcX, srcY, srcX + width, srcY + height);

        //Destine Rectangle ist das Rechteck, wo es hin muss
        destine.set(this.x, this.y + 400, this.x + width, this.y + height + 400);
        canvas.drawBitmap(bmp, source, destine, null);

    }

//Sonderzeichnung mit Coordinaten für Displayposition (linkes Eck oben), wie hier ist die Rede ist
    public void onDraw3(Canvas canvas, int x, int y) {
        //passt den nüchsten Frame an, also die Position zu zeichnen
        int srcX = currentFrame * width;
        int srcY = currentFrame * height;
        source.set(srcX, srcY, srcX + width, srcY + height);

        //Destine Rectangle ist das Rechteck, wo es hin muss
        destine.set(x, y, x + width, y + height);
        canvas.drawBitmap(bmp, source, destine, null);

    }
    public void onDraw4(Canvas canvas, int x, int y) {
        //ganzes Bild als Quelle
        source.set(0, 0, width, height);
        //Destine Rectangle ist das Rechteck, wo es hin muss
        destine.set(x, y, x + width, y + height);
        canvas.drawBitmap(bmp, source, destine, null);

    }
//getter setter für X und thy Y
    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
