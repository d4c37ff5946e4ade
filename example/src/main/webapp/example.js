document.getElementById( "file" ).textContent = "example.js ran";
