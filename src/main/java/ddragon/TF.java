/*
 * Registration screens. If MT's regcode is 0, the already-registered form f is shown; otherwise
 * form f1 shows the serial number and an entry field. itemStateChanged checks each edit of that
 * field against a code derived from regcode; on a match it calls MT.pass and shows f. Back on
 * either form returns to the menu through the MIDlet.
 */
package ddragon;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

public class TF implements ItemStateListener,CommandListener{
	public Form f;
	public Form f1;
    private Ddragon fs;
    private TextField tf;
    private MT mymt;
    private Command backCommand = new Command("Back", Command.SCREEN, 1);
    
    public TF(Ddragon fs){
    	this.fs = fs;
    	mymt = new MT();
    	f =new Form("注册软件");
    	f.append("本软件已经注册");
    	f.append("开发者严重感谢您的支持!");
    	f.setCommandListener(this);
        f.addCommand(backCommand);
    	
    	f1=new Form("注册软件");
    	f1.append("序列号:"+mymt.regcode);
    	tf=new TextField("请输入注册码","",10,TextField.ANY);
    	f1.append(tf);
    	f1.append("注册方法(三个步骤):");
    	f1.append("第一步:将人民币3元汇至工商银行,帐号:0000000000000000000,户名:张三");
    	f1.append("第二步:将汇款人姓名及序列号发送至手机:10000000000或QQ:10000");
    	f1.append("第三步:将收到的注册码输入提示框,完成注册");
    	f1.append("");
    	f1.setItemStateListener(this);//采用状态监听，当TextField改变时进入itemStateChanged（Item item）方法
        f1.setCommandListener(this);
        f1.addCommand(backCommand);
    	if(mymt.regcode == 0)
   		 	fs.Dd.setCurrent(f);
    	else
    		fs.Dd.setCurrent(f1);
    }

    public void commandAction(Command c, Displayable s) {
        if (c == backCommand) {
        	fs.MenuCanvasShow();
        }
    }

	public void itemStateChanged(Item item) {
		TextField tmp=(TextField)item;
		// On every change, the label switches to the mismatch message before the check runs, and
		// the field is cleared afterwards whether or not the code matched.
		tmp.setLabel("注册码与序列号不符，请重新输入");
    	
		String s = "";
    	// Appending the empty string turns the int into its decimal text, so the entry must match
    	// those digits exactly; the field accepts at most 10 characters.
    	s = this.mycommand(mymt.regcode) + s;
    	if(tf.getString().equals(s)){
    		mymt.pass();
    	 	fs.Dd.setCurrent(f);
    	}
	    tf.setString("");
	}
    private int mycommand(int i){
    	// The product is computed in int, so it wraps on overflow before being widened to long.
    	long x = i*2226353;
    	if(x < 0)
    		x = -x;
    	return (int)x;
    }
}
