package zaltevo.v0701api01.sam.mapping;

import zaltevo.v0701api01.sam.jal.ClusterInfo;
import zaltevo.v0701api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0701api01.sam.jal.StorageArrayFacade;
import zaltevo.v0701api01.sam.util.BackgroundTask;

import java.awt.Window;

import javax.help.CSH;
import javax.help.HelpBroker;

/*!
Dialog for creating a new host, optionally within a cluster.

@see MappingModalDialog
@see HostPortCreateDialog
*/
class CreateHostDialog extends CreateClusterDialog
{
	ClusterInfo cluster;

	/**
	 * Reuses the cluster dialog layout and swaps in host title, label and help topic; the cluster
	 * argument is passed to the facade as given.
	 */
	public CreateHostDialog(Window owner, StorageArrayFacade f, ClusterInfo c, HelpBroker hb) {
		super(owner, f, hb);

		this.cluster = c;
		
		this.setTitle(Resource.getString("CREATE_HOST_DIALOG_TITLE"));
	
		setLabelText(Resource.getString("CREATE_HOST_HOST_LABEL"));
		if(hb != null)
			hb.enableHelpKey(this.getRootPane(), "spool_def_host", null);
		
		CSH.setHelpIDString(helpButton, "spool_def_host");
	}

	/*
	 *
	 * Overrides the behavior of CreateClusterDialog.createClient in order to invoke StorageArrayFacade.createHost
	 * instead of StorageArrayFacade.createCluster
	 */
	public void createClient() {

		new BackgroundTask(this)
		{
			public void performOp()
				throws ManagementOperationFailedException
			{
				facade.createHost(getNameFieldText(), cluster);
			}
		}.start();
	}
}

//	CreateHostDialog
