/*
 * Shows the time since start as hours:minutes:seconds, counted by adding the interval on each
 * Swing timer tick rather than by reading a clock; reset zeroes the count without stopping the
 * timer.
 */
package zaltevo.v0701api01.sam.performancemonitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * A label that shows the time elapsed since it was started, as hours:minutes:seconds, updated
 * every given number of seconds.
 */
class Counter extends JLabel implements ActionListener
{
    private Timer m_Timer;
    private long m_ElapsedSeconds;
    private int m_IntervalSeconds;

    Counter(int intervalSeconds)
    {
        m_IntervalSeconds = intervalSeconds;
        m_Timer = new Timer(intervalSeconds * 1000, this);
        showElapsed();
    }

    void start()
    {
        m_Timer.start();
    }

    void stop()
    {
        m_Timer.stop();
    }

    void reset()
    {
        m_ElapsedSeconds = 0;
        showElapsed();
    }

    public void actionPerformed(ActionEvent event)
    {
        m_ElapsedSeconds += m_IntervalSeconds;
        showElapsed();
    }

    private void showElapsed()
    {
        // For example 3725 seconds shows as 1:02:05; hours keep growing and never wrap.
        setText(String.format("%d:%02d:%02d", m_ElapsedSeconds / 3600,
                              m_ElapsedSeconds / 60 % 60, m_ElapsedSeconds % 60));
    }
}
