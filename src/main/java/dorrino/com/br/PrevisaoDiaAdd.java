/*
 * Shows one day of weather as a fragment, with all its data passed as strings. newInstance packs
 * thirteen strings into the fragment's arguments under the key constants, and onCreateView reads
 * them back to fill one of two layouts. When the ANTERIOR value is "N", it inflates a
 * current-conditions layout with city, temperature, date, phrase, arrows, background and icon.
 * Otherwise it inflates a daily-forecast layout that also starts an ad load and adds wind,
 * precipitation and both temperatures. Image names are turned into drawable ids at runtime within
 * package dorrino.com.br.
 */
package dorrino.com.br;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class PrevisaoDiaAdd extends Fragment {

	  /**
	   * Bundle keys shared by newInstance and onCreateView. ANTERIOR and PROXIMO are flags: "S" in
	   * any case shows the matching arrow, and ANTERIOR equal to "N" also selects the
	   * current-conditions layout.
	   */
	  public static final String imgBackground = "BG";
	  public static final String ANTERIOR = "ANT";
	  public static final String PROXIMO = "PROX";
	  public static final String ICONE = "ICON";
	  public static final String TMIN = "TMIN";
	  public static final String TMAX = "TMAX";
	  public static final String PREC = "PREC";
	  public static final String TEMPO = "TEMPO";
	  public static final String VELVENTO = "VELVENTO";
	  public static final String DATA = "DATA";
	  public static final String DIRVENTO = "DIRVENTO";
	  public static final String CIDNOME = "CIDNOME";
	  public static final String sliderBar = "SLIDER";
	  
	  
	  /**
	   * Every value is stored as given, so a null argument is stored as null. onCreateView calls
	   * methods on the ANTERIOR and PROXIMO strings, so those must not be null or view creation
	   * throws NullPointerException; the same holds for TMIN when ANTERIOR is "N".
	   */
	  public static final PrevisaoDiaAdd newInstance(String paramAnterior, String paramProximo, String ImgBackground, String paramIcone, String paramTmin, String paramTmax, 
			  String paramPrec, String paramTempo, String paramVelVento, String paramData, String paramDirVento, String paramCidNome, String paramSlider) 
	  {
		
		    PrevisaoDiaAdd f = new PrevisaoDiaAdd();
		    // The 1 is only an initial capacity; the Bundle grows to hold all thirteen entries.
		    Bundle bdl = new Bundle(1);
		    bdl.putString(imgBackground, ImgBackground);
		    bdl.putString(ANTERIOR, paramAnterior);
		    bdl.putString(PROXIMO, paramProximo);
		    bdl.putString(ICONE, paramIcone);
		    bdl.putString(TMIN, paramTmin);
		    bdl.putString(TMAX, paramTmax);
		    bdl.putString(PREC, paramPrec);
		    bdl.putString(TEMPO, paramTempo);
		    bdl.putString(VELVENTO, paramVelVento);
		    bdl.putString(DATA, paramData);
		    bdl.putString(DIRVENTO, paramDirVento);
		    bdl.putString(CIDNOME, paramCidNome);
		    bdl.putString(sliderBar, paramSlider);
		    // Stored as arguments rather than fields so the framework keeps the values when it
		    // recreates the fragment.
		    f.setArguments(bdl);

	    return f;
	  }
	
	
	
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		  
		    View v;
		    
		    // The comparison ignores case, so "n" also picks the current-conditions layout. Any
		    // other value, such as "S", picks the forecast layout.
		    if (getArguments().getString(ANTERIOR).equalsIgnoreCase("N"))
		    {
		    
			    // In this branch ANTERIOR is always "N", so the previous-arrow check below always
			    // hides that arrow. TMAX, PREC, VELVENTO and DIRVENTO are not read here.
			    v = inflater.inflate(R.layout.dadosreais, container, false);
				  String Background = getArguments().getString(imgBackground);
				  String Icone = getArguments().getString(ICONE);
				  String Anterior = getArguments().getString(ANTERIOR);
				  String Proximo = getArguments().getString(PROXIMO);
				  String Tmin = getArguments().getString(TMIN);
				  String Data = getArguments().getString(DATA);
				  String CidNome = getArguments().getString(CIDNOME);
				  String imgSlider = getArguments().getString(sliderBar);
				  String Tempo = getArguments().getString(TEMPO);
				  
				  
				  // Drawables are looked up by name at runtime. An unknown name gives id 0, and
				  // getDrawable(0) then throws Resources.NotFoundException. The same holds for the
				  // wind-direction name below; an unknown background or icon is left out.
				  int barSlider = getResources().getIdentifier(imgSlider, "drawable", "dorrino.com.br");
				  Drawable imgIconeSliderDrawable = getResources().getDrawable(barSlider);
				  ImageView imgIconeSlider = (ImageView) v.findViewById(R.id.sliderBar);
				  imgIconeSlider.setImageDrawable(imgIconeSliderDrawable);
				  
				  TextView CidadeNome = (TextView) v.findViewById(R.id.nomeCidade);
				  CidadeNome.setText(CidNome);
				  
				  TextView TempDestaque = (TextView) v.findViewById(R.id.tempmomento);
				  // replace removes every "C" in the string. For example, "25°C" becomes "25°", so
				  // only the number and degree sign show in the highlighted field.
				  TempDestaque.setText(Tmin.replace("C", ""));
				  
				  TextView dadoData = (TextView)v.findViewById(R.id.data);
				  dadoData.setText(Data);
				  
				  ImageView setaAnterior = (ImageView) v.findViewById(R.id.ante);
				  // INVISIBLE rather than GONE keeps the arrow's space in the layout, so nearby
				  // views do not shift.
				  if (Anterior.equalsIgnoreCase("S")){setaAnterior.setVisibility(ImageView.VISIBLE);} else {setaAnterior.setVisibility(ImageView.INVISIBLE);}
				  
				  ImageView setaProximo = (ImageView) v.findViewById(R.id.prox);
				  if (Proximo.equalsIgnoreCase("S")){setaProximo.setVisibility(ImageView.VISIBLE);} else {setaProximo.setVisibility(ImageView.INVISIBLE);}
				  
				  
				  int id  = getResources().getIdentifier(Background, "drawable", "dorrino.com.br");
				  RelativeLayout bgForecast = (RelativeLayout) v.findViewById(R.id.backgroundImage);
				  // A missing background name gives id 0. In that case null is set, which clears
				  // the layout's background instead of throwing.
				  Drawable backgroundPrevisao = id == 0 ? null : getResources().getDrawable(id); 
				  bgForecast.setBackgroundDrawable(backgroundPrevisao);
				  
				  
				  int idIcone = getResources().getIdentifier(Icone, "drawable", "dorrino.com.br");
				  Drawable imgIconeDrawable = idIcone == 0 ? null : getResources().getDrawable(idIcone);
				  ImageView imgIcone = (ImageView) v.findViewById(R.id.icone);
				  imgIcone.setImageDrawable(imgIconeDrawable);
				  
				  TextView dadoTempo = (TextView)v.findViewById(R.id.frase);
				  dadoTempo.setText(Tempo);
		      
		    } else { 
			    
			    // In this branch ANTERIOR is anything but "N", so the previous arrow shows only
			    // when it is "S".
			    v = inflater.inflate(R.layout.previsaodia, container, false);
			    
				PublisherAdView mPublisherAdView = (PublisherAdView) v.findViewById(R.id.publisherAdView);

				// A default request with no targeting or custom parameters.
				PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

				// Start loading the ad in the background.
				mPublisherAdView.loadAd(adRequest);
			    
			    
				  String Background = getArguments().getString(imgBackground);
				  String Icone = getArguments().getString(ICONE);
				  String Anterior = getArguments().getString(ANTERIOR);
				  String Proximo = getArguments().getString(PROXIMO);
				  String Tmin = getArguments().getString(TMIN);
				  String Tmax = getArguments().getString(TMAX);
				  String Prec = getArguments().getString(PREC);
				  String Tempo = getArguments().getString(TEMPO);
				  String Velvento = getArguments().getString(VELVENTO);
				  String Data = getArguments().getString(DATA);
				  String Dirvento = getArguments().getString(DIRVENTO);
				  String CidNome = getArguments().getString(CIDNOME);
				  String imgSlider = getArguments().getString(sliderBar);

				  int barSlider = getResources().getIdentifier(imgSlider, "drawable", "dorrino.com.br");
				  Drawable imgIconeSliderDrawable = getResources().getDrawable(barSlider);
				  ImageView imgIconeSlider = (ImageView) v.findViewById(R.id.sliderBar);
				  imgIconeSlider.setImageDrawable(imgIconeSliderDrawable);
				  
				  TextView CidadeNome = (TextView) v.findViewById(R.id.nomeCidade);
				  CidadeNome.setText(CidNome);
				  
				  int idDirVento = getResources().getIdentifier(Dirvento, "drawable", "dorrino.com.br");
				  Drawable dadoDirVentoIcone = getResources().getDrawable(idDirVento);
				  ImageView IconDirVento = (ImageView) v.findViewById(R.id.direcaovento);
				  IconDirVento.setImageDrawable(dadoDirVentoIcone);
				  
				  TextView dadoData = (TextView)v.findViewById(R.id.data);
				  dadoData.setText(Data);
				  
				  TextView dadoVelVento = (TextView)v.findViewById(R.id.velvento);
				  dadoVelVento.setText(Velvento);
				  
				  TextView dadoTempo = (TextView)v.findViewById(R.id.frase);
				  dadoTempo.setText(Tempo);
				  
				  TextView dadoPrec = (TextView)v.findViewById(R.id.prec);
				  dadoPrec.setText(Prec);
				  
				  TextView dadoTmin = (TextView)v.findViewById(R.id.tmin);
				  TextView dadoTmax = (TextView)v.findViewById(R.id.tmax);
				  
				  // Unlike the current-conditions branch, both temperatures are shown unchanged,
				  // including any "C".
				  dadoTmin.setText(Tmin);
				  dadoTmax.setText(Tmax);
				  
				  ImageView setaAnterior = (ImageView) v.findViewById(R.id.ante);
				  if (Anterior.equalsIgnoreCase("S")){setaAnterior.setVisibility(ImageView.VISIBLE);} else {setaAnterior.setVisibility(ImageView.INVISIBLE);}
				  
				  ImageView setaProximo = (ImageView) v.findViewById(R.id.prox);
				  if (Proximo.equalsIgnoreCase("S")){setaProximo.setVisibility(ImageView.VISIBLE);} else {setaProximo.setVisibility(ImageView.INVISIBLE);}
				  
				  
				  int id  = getResources().getIdentifier(Background, "drawable", "dorrino.com.br");
				  RelativeLayout bgForecast = (RelativeLayout) v.findViewById(R.id.backgroundImage);
				  Drawable backgroundPrevisao = id == 0 ? null : getResources().getDrawable(id); 
				  bgForecast.setBackgroundDrawable(backgroundPrevisao);
				  
				  
				  int idIcone = getResources().getIdentifier(Icone, "drawable", "dorrino.com.br");
				  Drawable imgIconeDrawable = idIcone == 0 ? null : getResources().getDrawable(idIcone);
				  ImageView imgIcone = (ImageView) v.findViewById(R.id.icone);
				  imgIcone.setImageDrawable(imgIconeDrawable);
		    }
		    
		    // The caller receives whichever layout was inflated, already filled in.
		    return v;
		  }

	
	
		
	}
