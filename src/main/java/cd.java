/*
 * Runs a small puzzle in a window: a 2x2 grid of cells, each drawn as a blue circle or a yellow
 * square according to the shared `forme` array. Buttons reshuffle all cells, hide or show the
 * shapes, or flip cells at random: a row or column pair, a diagonal pair, or one cell. After every
 * button press the inner canvas repaints from `forme` and `bvisible`, and it shows a win message
 * when all four cells match.
 */
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class cd extends JPanel implements ActionListener
{
    static final long serialVersionUID=220829L;
    JButton reinit = new JButton("Init");
    JButton visible = new JButton("Invisible");
    /**
     * When false, the canvas draws only the empty cell outlines. Game state and the win check are
     * unaffected.
     */
    boolean bvisible=true;
    JButton bl = new JButton("L");
    JButton bd = new JButton("D");
    JButton b1 = new JButton("1");
    feuille dessin=new feuille();
    Random rnd=new Random();
    // 0 : 0 est la première carré à gauche et en haut
    // 1 second carré à droite et en haut
    // 2 troisième carré à gauche et en bas
    // 3 quatrième carré à droite en bas
    boolean forme[]=new boolean[4];

    public cd()
    {
	setFont(new Font("Arial, Helvetica, sans-serif",Font.PLAIN, 12));

	setLayout(new BorderLayout());
	JPanel panneau=new JPanel();
	panneau.setBackground(Color.LIGHT_GRAY);
	panneau.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.BLACK));
	add(panneau,BorderLayout.NORTH);
	panneau.add(reinit);
	reinit.addActionListener(this);
	panneau.add(visible);
	visible.addActionListener(this);
	panneau.add(bl);
	bl.addActionListener(this);
	panneau.add(bd);
	bd.addActionListener(this);
	panneau.add(b1);
	b1.addActionListener(this);
	add(dessin,BorderLayout.CENTER);
	// The starting pattern is random and may already be a winning one.
	for (int ligne=0;ligne<forme.length;ligne++) forme[ligne]=rnd.nextBoolean();
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
	if (ae.getSource()==visible) {
	    bvisible=!bvisible;
	    if (bvisible) visible.setText("invisible");
	    else visible.setText("visible");
	}
	else if (ae.getSource()==reinit) {
	    for (int ligne=0;ligne<forme.length;ligne++) forme[ligne]=rnd.nextBoolean();
	}
	else if (ae.getSource()==bl) {
	    // Cell `i` sits in row `i/2` and column `i%2`. Cases 0 and 1 flip the top or bottom row,
	    // and cases 2 and 3 flip the left or right column.
	    int pair=0,impair=1;
	    switch (rnd.nextInt(4)) {
	    case 0 : pair=0;impair=1;break;
	    case 1 : pair=2;impair=3;break;
	    case 2 : pair=0;impair=2;break;
	    case 3 : pair=1;impair=3;break;
	    }
	    forme[pair]=!forme[pair];
	    forme[impair]=!forme[impair];
	}
	else if (ae.getSource()==bd) {
	    // Flips one of the two diagonals: cells 0 and 3, or cells 1 and 2.
	    int pair=0,impair=3;
	    if (rnd.nextBoolean()) {
		pair=1;impair=2;
	    }
	    forme[pair]=!forme[pair];
	    forme[impair]=!forme[impair];
	}
	else if (ae.getSource()==b1) {
	    int ligne=rnd.nextInt(forme.length);
	    forme[ligne]=!forme[ligne];
	}
	// Repainting after every button makes `paint` re-evaluate the win condition.
	dessin.repaint();
    }

    public static void main(String[] args)
    {
	final int largeurinit=400;
	final int hauteurinit=400;
	cd lecanvas=new cd();
	JFrame f=new JFrame("cd");
	f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	f.add(lecanvas);
	f.setSize(largeurinit, hauteurinit);
	f.setVisible(true);
    }

    protected class feuille extends Canvas
    {
	static final long serialVersionUID=220829L;
	/**
	 * These layout values are recomputed on every `paint` from the current canvas size.
	 */
	int margex,margey,cote,cotefig;
	int margeext=10;
	int margeint=10;

	public feuille()
	{
	    setBackground(Color.WHITE);
	}

	private void figure(Graphics g,int no)
	{
	    int cx=margex;
	    int cy=margey;
	    // For example, `no` = 3 gives `no/2` = 1 and `no%2` = 1, so the cell shifts by `cote` both
	    // ways and lands bottom right.
	    if (no/2==1) cy+=cote;
	    if (no%2==1) cx+=cote;
	    g.setColor(Color.BLACK);
	    g.drawRect(cx,cy,cote,cote);
	    if (bvisible) {
		cx+=margeint;
		cy+=margeint;
		if (forme[no]) {
		    g.setColor(Color.BLUE);
		    g.fillOval(cx,cy,cotefig,cotefig);
		}
		else {
		    g.setColor(Color.YELLOW);
		    g.fillRect(cx,cy,cotefig,cotefig);
		}
	    }
	}

	@Override
	public void paint(Graphics g)
	{
	    final int widthcan=getWidth();
	    final int heightcan=getHeight();
	    if (widthcan>=heightcan) {
		// The 2x2 grid fits the smaller dimension minus the outer margins. For a 400x360 canvas,
		// `cote` = 170, `margex` = 30 and `margey` = 10, which centres the grid horizontally.
		cote=(heightcan-2*margeext)/2;
		margex=widthcan/2-cote;
		margey=margeext;
	    }
	    else {
		cote=(widthcan-2*margeext)/2;
		margex=margeext;
		margey=heightcan/2-cote;
	    }
	    cotefig=cote-2*margeint;
	    // The player wins when every cell equals cell 0, meaning all circles or all squares. The
	    // check runs even while shapes are hidden.
	    boolean gagne=true;
	    boolean premier=forme[0];
	    figure(g,0);
	    for (int no=1;no<forme.length;no++) {
		figure(g,no);
		if (gagne && premier!=forme[no]) gagne=false;
	    }
	    if (gagne) {
		g.setFont(new Font("Arial, Helvetica, sans-serif",Font.BOLD, 20));
		g.setColor(Color.RED);
		g.drawString("GAGNÉ",widthcan/2-40,heightcan/2+10);
	    }
	}
    }
}
