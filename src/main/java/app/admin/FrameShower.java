/*
 * Sets up and shows the launcher panel's frame: title, optional icon, exit on close, and the panel
 * as content. It then sizes, centers and displays the frame. Any exception is logged instead of
 * thrown.
 */
package app.admin;

import java.awt.Component;

import javax.swing.JFrame;

final class FrameShower implements Runnable
{
	private LauncherPanel owner;

	FrameShower(LauncherPanel owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		try
		{
			owner.frame.setTitle(owner.title);
			if (owner.frameIcon != null)
			{
				owner.frame.setIconImage(owner.frameIcon.getImage());
			}
			owner.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

			owner.frame.setContentPane(owner);
			owner.frame.pack();
			WindowUtils.centerOnScreen((Component) owner.frame);
			owner.frame.setVisible(true);
		}
		catch (Exception e)
		{
      String msg = e.getMessage();
			LauncherPanel.logger.error(msg, e);
		}
	}
}
