// Device stand-in: a desktop window showing the phone's screen; the mouse acts as touch (README: Start).
package device;

import android.view.MotionEvent;

import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** Shows the top window at half size; press, drag and release become touch events; typed keys go to the focused field; Escape is back. */
final class TryWindow {
    static void show(TrySession session) throws Exception {
        BufferedImage[] frame = new BufferedImage[1];
        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                if (frame[0] != null) g.drawImage(frame[0], 0, 0, frame[0].getWidth() / 2, frame[0].getHeight() / 2, null);
            }
        };
        MouseAdapter mouse = new MouseAdapter() {
            @Override public void mousePressed(MouseEvent e) { session.touch(MotionEvent.ACTION_DOWN, e.getX() * 2, e.getY() * 2); }
            @Override public void mouseDragged(MouseEvent e) { session.touch(MotionEvent.ACTION_MOVE, e.getX() * 2, e.getY() * 2); }
            @Override public void mouseReleased(MouseEvent e) { session.touch(MotionEvent.ACTION_UP, e.getX() * 2, e.getY() * 2); }
        };
        panel.addMouseListener(mouse);
        panel.addMouseMotionListener(mouse);
        JFrame window = new JFrame("ir.zenvovia.dl");
        window.addKeyListener(new KeyAdapter() {
            @Override public void keyPressed(KeyEvent e) { if (e.getKeyCode() == KeyEvent.VK_ESCAPE) session.back(); }
            @Override public void keyTyped(KeyEvent e) { if (e.getKeyChar() != KeyEvent.VK_ESCAPE) session.key(e.getKeyChar()); }
        });
        window.add(panel);
        window.setSize(360 + 16, 640 + 40);
        window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        SwingUtilities.invokeAndWait(() -> window.setVisible(true));
        while (window.isDisplayable() && session.running()) {
            session.idle(30);
            if (!session.running()) break;
            frame[0] = TrySession.image(session.screen());
            panel.repaint();
        }
        window.dispose();
    }
}
